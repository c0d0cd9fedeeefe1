/*
 * Subclasses BaseFragment as a final class with an empty body, adding nothing.
 */
package com.mivorio.dev260931.app324044;

public final class EmptyFragment extends BaseFragment
{
}
