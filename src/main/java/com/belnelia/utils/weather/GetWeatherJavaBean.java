/*
 * Serializable response wrapper with a message, an int status and the nested forecast data.
 */
package com.belnelia.utils.weather;

import java.io.Serializable;

public class GetWeatherJavaBean implements Serializable{
	private static final long serialVersionUID = 6464698100942701908L;
	
	public String message ;
	public int status ;
	public GetWeatherDataJavaBean data ;
}
