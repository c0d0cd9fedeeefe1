package com.mivorio.dev260931.app324044;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs
{
    static AlertDialog create(final Context context)
    {
		String title = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));

		// The same themed context inflates the view and feeds the builder, so the content and the
		// dialog frame share one style.
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.AboutDialog);

		View view = View.inflate(contextThemeWrapper, R.layout.about_dialog, null);

		TextView txtAppVersion = (TextView) view.findViewById(R.id.app_version);
		// Each lookup is null-checked, so a layout without one of these views still builds and
		// that view's step is skipped.
		if (txtAppVersion != null)
		{
			String appVersion = getAppVersion(context);
			txtAppVersion.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, appVersion)));
		}

		TextView txtAppDeveloper = (TextView) view.findViewById(R.id.app_developer);
		if (txtAppDeveloper != null)
		{
			String developedBy = context.getString(R.string.about_dialog_developed_by, "<b>Example Apps</b>");
			txtAppDeveloper.setText(Html.fromHtml(developedBy));

			txtAppDeveloper.setVisibility(View.VISIBLE);
		}

		TextView txtBuildVersion = (TextView) view.findViewById(R.id.build_version);
		if (txtBuildVersion != null)
		{
			String buildVersion = context.getString(R.string.about_dialog_build_version, "4.0.6/296");
			txtBuildVersion.setText(buildVersion);
		}

		TextView txtCopyright = (TextView) view.findViewById(R.id.copyright);
		if (txtCopyright != null)
		{
			String copyRight = context.getString(R.string.about_dialog_copyright, "2014");
			txtCopyright.setText(copyRight);
		}

        View aboutSeparator = view.findViewById(R.id.about_separator);
        if (aboutSeparator != null)
        {
            aboutSeparator.setVisibility(View.VISIBLE);
        }

        View aboutMivorio = view.findViewById(R.id.about_mivorio);
        // GONE also removes these views from layout, so they leave no gap.
        if (aboutMivorio != null) { aboutMivorio.setVisibility(View.GONE); }
        View mivorioLogo = view.findViewById(R.id.mivorio_logo);
        if (mivorioLogo != null) { mivorioLogo.setVisibility(View.GONE); }
        View mivorioBanner = view.findViewById(R.id.mivorio_banner);
        if (mivorioBanner != null) { mivorioBanner.setVisibility(View.GONE); }
        View analyticsNotice = view.findViewById(R.id.analytics_notice);
        if (analyticsNotice != null) { analyticsNotice.setVisibility(View.GONE); }

        // A null listener still lets the OK button close the dialog.
        return new AlertDialog.Builder(contextThemeWrapper)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .setIcon(R.drawable.ic_launcher_icon)
            .create();
    }

	/**
	 * Reads versionName from this package's info; if the lookup fails, the initial value is
	 * returned unchanged.
	 */
	private static String getAppVersion(Context context) {
		String version = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// No action
		}

		return version;
	}
}
