/*
 * Holds the one shared PrivateToken, built here because its constructor is package-private.
 */
package com.mivorio.dev260931.app324044;

final class PrivateTokenHolder
{
	public static final PrivateToken defaultInstance = new PrivateToken();
}
