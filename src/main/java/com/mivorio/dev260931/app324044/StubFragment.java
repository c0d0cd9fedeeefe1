/*
 * Declares a final subclass of BaseFragment with no fields or methods.
 */
package com.mivorio.dev260931.app324044;

public final class StubFragment extends BaseFragment
{
}
