package app.country;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

import java.io.Serializable;

/**
 * Simple JavaBean domain object representing a country.
 */
public final class Country implements Serializable {

	@SerializedName( "name" )
	private String name = "";

	@SerializedName( "code" )
	private String code = "";

	/**
	 * Unlike name and code, iso starts as null, so callers must handle a missing value.
	 */
	@SerializedName( "iso" )
	private String iso = null;

	public final String getCode() {
		return code;
	}

	public final String getIso() {
		return iso;
	}

	public final String getName() {
		return name;
	}

	@Override
	public final boolean equals( Object o ) {
		// Only name takes part in equality; code and iso are not compared.
		return ( o instanceof Country ) && StringsKt.equals( name, ( (Country) o ).name, true );
	}

	@Override
	public final int hashCode() {
		// Agrees with equals: name alone, each character folded as a case-blind compare folds it.
		int result = 0;
		for ( char c : name.toCharArray() ) {
			result = 31 * result + Character.toLowerCase( Character.toUpperCase( c ) );
		}
		return result;
	}

	@Override
	public final String toString() {
		return name + ": " + code + " " + iso;
	}
}
