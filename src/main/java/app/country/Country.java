package app.country;

import annotation.JsonKey;

import text.StringUtils;

import java.io.Serializable;

/**
 * Simple JavaBean domain object representing a country.
 */
public final class Country implements Serializable {

	@JsonKey( "name" )
	private String name = "";

	@JsonKey( "code" )
	private String code = "";

	/**
	 * Unlike name and code, iso starts as null, so callers must handle a missing value.
	 */
	@JsonKey( "iso" )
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
		return ( o instanceof Country ) && StringUtils.areEqual( name, ( (Country) o ).name, true );
	}

	@Override
	public final int hashCode() {
		int result = 31 * name.hashCode();
		result = 31 * ( result + code.hashCode() );
		return result + ( ( iso == null ) ? 0 : iso.hashCode() );
	}

	@Override
	public final String toString() {
		return name + ": " + code + " " + iso;
	}
}
