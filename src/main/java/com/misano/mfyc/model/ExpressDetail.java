/*
 * A tracking number, its Express record and a raw list of traces.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressDetail implements Serializable {

	public String number;
	public Express express;
	public ArrayList traces;

	
}
