package com.mivorio.dev260931.app324044;

/**
 * Holds eight static component references, a group of slot indices, two logging flags and an
 * initialized flag. The four static cache methods share one body: each tests every component for
 * null and copies a non-null one into a local variable. The instance hooks onCreate, onStart,
 * onResume and onStop have empty bodies.
 */
public final class Registry
{
	/**
	 * Both logging flags are compile-time false.
	 */
	private static final boolean debugEnabled = false;
	private static final boolean verboseEnabled = false;

	/**
	 * With debugEnabled false this is max(0, 7) = 7. With it true, max(1, 7) is still 7, so the
	 * level is 7 either way.
	 */
	private static final int minLevel = Math.max(debugEnabled ? 1 : 0, 7);

	/**
	 * The eight component references are declared without initializers, so each starts as null.
	 */
	private static ViewComponent viewHolder;
	private static LayoutComponent layoutHolder;
	private static StateComponent stateHolder;
	private static ListenerComponent listenerHolder;
	private static ProviderComponent providerHolder;
	private static ParserComponent parserHolder;
	private static ResolverComponent resolverHolder;
	private static CacheComponent cacheHolder;

	/**
	 * Every slot starts at -1 except defaultSlot, which starts at 0.
	 */
	private static int initialSlot = -1;
	private static int activeSlot = -1;
	private static int pendingSlot = -1;
	private static int savedSlot = -1;
	private static int defaultSlot = 0;
	private static int primarySlot = -1;
	private static int secondarySlot = -1;
	private static int tertiarySlot = -1;
	private static int quaternarySlot = -1;
	private static int minorSlot = -1;
	private static int majorSlot = -1;
	private static int selectedSlot = -1;
	private static int focusSlot = -1;
	private static int hoverSlot = -1;
	private static int dragSlot = -1;
	private static int dropSlot = -1;

	/**
	 * Starts false; no method here reads or changes it.
	 */
	private static boolean initialized = false;

	// Each component is only read here; nothing is called on it.
	static void releaseCaches() {
		if (viewHolder != null)
		{
			ViewComponent view = viewHolder;
		}

		if (layoutHolder != null)
		{
			LayoutComponent layout = layoutHolder;
		}

		if (stateHolder != null)
		{
			StateComponent state = stateHolder;
		}

		if (listenerHolder != null)
		{
			ListenerComponent listener = listenerHolder;
		}

		if (providerHolder != null)
		{
			ProviderComponent provider = providerHolder;
		}

		if (parserHolder != null)
		{
			ParserComponent parser = parserHolder;
		}

		if (resolverHolder != null)
		{
			ResolverComponent resolver = resolverHolder;
		}

        if (cacheHolder != null)
        {
            CacheComponent cache = cacheHolder;
        }
	}

	/**
	 * Same body as releaseCaches: a null test and a local copy for each of the eight components,
	 * in the same order.
	 */
	static void resetCaches() {
		if (viewHolder != null)
		{
			ViewComponent view = viewHolder;
		}

		if (layoutHolder != null)
		{
			LayoutComponent layout = layoutHolder;
		}

		if (stateHolder != null)
		{
			StateComponent state = stateHolder;
		}

		if (listenerHolder != null)
		{
			ListenerComponent listener = listenerHolder;
		}

		if (providerHolder != null)
		{
			ProviderComponent provider = providerHolder;
		}

		if (parserHolder != null)
		{
			ParserComponent parser = parserHolder;
		}

		if (resolverHolder != null)
		{
			ResolverComponent resolver = resolverHolder;
		}

        if (cacheHolder != null)
        {
            CacheComponent cache = cacheHolder;
        }
	}

	/**
	 * Also identical to releaseCaches, component by component.
	 */
	static void clearCaches() {
		if (viewHolder != null)
		{
			ViewComponent view = viewHolder;
		}

		if (layoutHolder != null)
		{
			LayoutComponent layout = layoutHolder;
		}

		if (stateHolder != null)
		{
			StateComponent state = stateHolder;
		}

		if (listenerHolder != null)
		{
			ListenerComponent listener = listenerHolder;
		}

		if (providerHolder != null)
		{
			ProviderComponent provider = providerHolder;
		}

		if (parserHolder != null)
		{
			ParserComponent parser = parserHolder;
		}

		if (resolverHolder != null)
		{
			ResolverComponent resolver = resolverHolder;
		}

        if (cacheHolder != null)
        {
            CacheComponent cache = cacheHolder;
        }
	}

	/**
	 * Also identical to releaseCaches, component by component.
	 */
	static void flushCaches() {
		if (viewHolder != null)
		{
			ViewComponent view = viewHolder;
		}

		if (layoutHolder != null)
		{
			LayoutComponent layout = layoutHolder;
		}

		if (stateHolder != null)
		{
			StateComponent state = stateHolder;
		}

		if (listenerHolder != null)
		{
			ListenerComponent listener = listenerHolder;
		}

		if (providerHolder != null)
		{
			ProviderComponent provider = providerHolder;
		}

		if (parserHolder != null)
		{
			ParserComponent parser = parserHolder;
		}

		if (resolverHolder != null)
		{
			ResolverComponent resolver = resolverHolder;
		}

        if (cacheHolder != null)
        {
            CacheComponent cache = cacheHolder;
        }
	}

	// No analytics service is in the app: these lifecycle hooks are its plain stand-in and do
	// nothing.
	void onCreate() {
	}

	void onStart() {
	}

	void onResume() {
	}

	void onStop() {
	}
}
