package com.misano.mfyc.util;

import com.c.a.b.a.e;
import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.misano.mfyc.widget.RoundedDisplayer;

public class DisplayOptions {
	public static d_2 createOptions( int width, int height, int radius ){
		return new f_2()
			.a( true )
			.b( true )
			.a( e.EXACTLY )
			.b( width )
			.a( height )
			.c( radius )
			.a();
	}
	
	public static d_2 createSquareOptions( int radius ){
		return createOptions( radius, radius, radius );
	}
	
	public static d_2 createDefaultOptions(){
		return new f_2()
			.a( true )
			.b( true )
			.a( e.EXACTLY )
			.a();
	}
	
	public static d_2 createRoundedOptions( int width ){
		return new f_2()
			.a( true )
			.b( true )
			.a( e.EXACTLY )
			.b( width )
			.a( width )
			.c( width )
			.a( new RoundedDisplayer( 77 ) )//255%的30即30%
			.a();
	}
}
