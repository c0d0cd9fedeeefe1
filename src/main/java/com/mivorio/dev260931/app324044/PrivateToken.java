package com.mivorio.dev260931.app324044;

/**
 * Can only be created through the package-private byte constructor.
 */
public final class PrivateToken
{
	private PrivateToken()
	{
	}

	PrivateToken(byte b)
	{
		this();
	}
}
