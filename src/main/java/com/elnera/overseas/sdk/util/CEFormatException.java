/*
 * IOException subtype that carries a message; any IOException handler catches it.
 */
package com.elnera.overseas.sdk.util;

import java.io.IOException;

public class CEFormatException extends IOException
{
	public CEFormatException (String s)
	{
		super(s);
	}
}
