/*
 * A final BaseFragment subclass whose body is empty, so it inherits everything.
 */
package com.mivorio.dev260931.app324044;

public final class PlaceholderFragment extends BaseFragment
{
}
