/*
 * Declares a final BaseFragment subclass that adds no members or overrides.
 */
package com.mivorio.dev260931.app324044;

public final class DefaultFragment extends BaseFragment
{
}
