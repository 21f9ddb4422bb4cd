/*
 * IOException subtype with no message; any IOException handler catches it.
 */
package com.elnera.overseas.sdk.util;

import java.io.IOException;

public class CEStreamExhausted extends IOException
{
	public CEStreamExhausted ()
	{
	}
}
