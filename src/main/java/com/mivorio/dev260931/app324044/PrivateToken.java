package com.mivorio.dev260931.app324044;

/**
 * Can only be created inside the package.
 */
public final class PrivateToken
{
	PrivateToken()
	{
	}
}
