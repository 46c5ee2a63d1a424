/*
 * Declares one constant integer identifier, city, for an XML resource.
 */
package com.nordafen;

public final class R$xml {
	public static final int city = 2131034112;
}
