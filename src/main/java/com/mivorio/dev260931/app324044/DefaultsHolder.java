/*
 * Holds one shared ConstantsHolder, created when this class is first initialized.
 */
package com.mivorio.dev260931.app324044;

final class DefaultsHolder
{
	public static final ConstantsHolder defaultInstance = new ConstantsHolder();
}
