/*
 * Converts between bytes and standard Base64 text, with '+', '/' and '=' padding. The static block
 * fills both lookup tables before any call. encode maps each 3-byte group to 4 characters and pads
 * the tail. decode first compacts whitespace out of a copy of the input, then reverses the
 * mapping, treating only the final group as possibly padded, and returns null for malformed input.
 */
package com.misano.mfyc.util;

public final class Base64 {

    private static char PAD = '=';
    /**
     * Maps a character code below 128 to its 6-bit value; -1 marks every non-alphabet character,
     * including '=' and whitespace.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];
    
    static {
	    int i;
	    for( i=0; i<128; ++i )
	    	DECODE_TABLE[ i ] = -1;
		for( i='Z'; i>='A'; --i )
			DECODE_TABLE[ i ] = (byte)( i-'A' );
		for( i='z'; i>='a'; --i )
			DECODE_TABLE[ i ] = (byte)( i-'a'+26 );
		for( i='9'; i>='0'; --i )
			DECODE_TABLE[ i ] = (byte)( i-'0'+52 );
		DECODE_TABLE[ '+' ] = 62;
		DECODE_TABLE[ '/' ] = 63;
    	for( i=0; i<=25; ++i )
    		ENCODE_TABLE[ i ]=(char)('A'+i);
    	for( i=26; i<=51; ++i )
    		ENCODE_TABLE[ i ]=(char)('a'+i-26);
    	for( i=52; i<=61; ++i )
    		ENCODE_TABLE[ i ]=(char)('0'+i-52);
    	ENCODE_TABLE[ 62 ]='+';
    	ENCODE_TABLE[ 63 ]='/';
    }
    
    private static boolean isWhitespace( char ch ){
    	return (ch==' ' || ch=='\r' || ch=='\n' || ch=='\t');
    }
    
    private static boolean isPadding( char ch ) {
        return ch == PAD;
    }

    private static boolean isBase64Char( char ch ){
    	return (ch < 128 && DECODE_TABLE[ch] != -1);
    }
    
    public static String encode( byte[] bytes ){
    	if( bytes == null )
    		return null;

        int bitLen = bytes.length*8;
		if( bitLen == 0 )
			return "";
    	
    	// Leftover bits after the full 3-byte groups are 0, 8 or 16, which sets the number of '='
    	// characters; four input bytes give times 1, padLen 8 and 8 output characters.
    	int padLen = bitLen%24;
    	int times = bitLen/24;
    	char[] chars = new char[(padLen==0)? (times*4) : (times+1)*4 ];
    	int i, j;
    	for( i=0, j=0 ; i<times; ++i ){
    		byte b1 = bytes[j++];
    		byte b2 = bytes[j++];
    		byte b3 = bytes[j++];
    		
    		byte b4 = (byte)( b2&(byte)0x0F ); 
    		byte b5 = (byte)( b1&(byte)0x03 );
    		// Shifting a negative byte sign-extends it, so the XOR clears the copied sign bits:
    		// for 0xFF, b1>>2 is -1 and XOR with 0xC0 leaves 63, a valid table index.
    		byte b6 = ((b1&(byte)0x80)==0)? (byte)( b1>>2 )
    				: (byte)( (b1>>2)^(byte)0xC0 );
    		byte b7 = ((b2&(byte)0x80)==0)? (byte)( b2>>4 ) 
    				: (byte)( (b2>>4)^(byte)0xF0 );
    		byte b8 = ((b3&(byte)0x80)==0)? (byte)( b3>>6 ) 
    				: (byte)( (b3>>6)^(byte)0xFC );
    		chars[i*4]   = ENCODE_TABLE[ b6 ];
    		chars[i*4+1] = ENCODE_TABLE[ b7|(b5<<4) ];
    		chars[i*4+2] = ENCODE_TABLE[ b8|(b4<<2) ];
    		chars[i*4+3] = ENCODE_TABLE[ b3&(byte)0x3F ];
    	}
    	// One leftover byte: for 0x4D, 0x4D>>2 is 19 ('T') and (0x4D&3)<<4 is 16 ('Q'), giving
    	// "TQ==".
    	if( padLen == 8 ){
    		byte b1 = bytes[j];
    		byte b2 = (byte)( b1&(byte)0x03 );
    		byte b3 = ((b1&(byte)0x80)==0)? (byte)( b1>>2 )
    				: (byte)( (b1>>2)^(byte)0xC0 );
    		chars[i*4] = ENCODE_TABLE[ b3 ];
    		chars[i*4+1] = ENCODE_TABLE[ b2<<4 ];
    		chars[i*4+2] = PAD;
    		chars[i*4+3] = PAD;
    	} else if( padLen == 16 ){
    		byte b1 = bytes[j];
    		byte b2 = bytes[j+1];
    		byte b3 = (byte)( b2&(byte)0x0F ); 
    		byte b4 = (byte)( b1&(byte)0x03 );
    		byte b5 = ((b1&(byte)0x80)==0)? (byte)( b1>>2 )
    				: (byte)( (b1>>2)^(byte)0xC0 );
    		byte b6 = ((b2&(byte)0x80)==0)? (byte)( b2>>4 ) 
    				: (byte)( (b2>>4)^(byte)0xF0 );
    		chars[i*4] = ENCODE_TABLE[ b5 ];
    		chars[i*4+1] = ENCODE_TABLE[ b6|(b4<<4) ];
    		chars[i*4+2] = ENCODE_TABLE[ b3<<2 ];
    		chars[i*4+3] = PAD;
    	}
    		
    	return new String( chars );
    }

    public static byte[] decode( String data ) {
    	if( data == null )
    		return null;
    		
    	char[] chars = data.toCharArray();
    	
    	// decode with blank such as '\r' '\n'
    	int len = removeWhitespace( chars );

    	// What remains after whitespace removal must be whole 4-character groups; whitespace-only
    	// input gives an empty array below.
    	if( len%4 != 0 )
    		return null;

    	int times = len/4;
    	if( times == 0 )
    		return new byte[0];
    	
    	byte result[] = new byte[ times*3 ];
    	
    	char ch1, ch2, ch3, ch4;
    	int i, j, k;
    	
        // Decodes every group but the last, where any non-alphabet character, including '=',
        // rejects the input; afterwards i equals times-1 and j points at the final group.
        for( i=0,j=0,k=0; i<times-1; ++i ){
    		if( !isBase64Char( ch1=chars[j++] ) ||
    			!isBase64Char( ch2=chars[j++] ) ||
    			!isBase64Char( ch3=chars[j++] ) ||
    			!isBase64Char( ch4=chars[j++] ) )
    			return null;
    		byte b1 = DECODE_TABLE[ch1];
    		byte b2 = DECODE_TABLE[ch2];
    		byte b3 = DECODE_TABLE[ch3];
    		byte b4 = DECODE_TABLE[ch4];
    		result[k++] = (byte)( (b1<<2) | (b2>>4) );
    		result[k++] = (byte)( ((b2&0xF)<<4) | ((b3>>2)&0xF) );
    		result[k++] = (byte)( (b3<<6) | b4 );
    	}
    	
    	if( !isBase64Char( ch1=chars[j++] ) ||
    	    !isBase64Char( ch2=chars[j++] )  )
    		return null;
    	byte b1 = DECODE_TABLE[ch1];
    	byte b2 = DECODE_TABLE[ch2];
    	
    	ch3 = chars[j++];
    	ch4 = chars[j];
    	if( isBase64Char( ch3 ) &&
    		isBase64Char( ch4 )  ){
    		byte b3 = DECODE_TABLE[ch3];
    		byte b4 = DECODE_TABLE[ch4];
    		result[k++] = (byte)( (b1<<2) | (b2>>4) );
    		result[k++] = (byte)( ((b2&0xF)<<4) | ((b3>>2)&0xF) );
    		result[k++] = (byte)( (b3<<6) | b4 );    		
    	} else if( isPadding( ch3 ) &&
    			   isPadding( ch4 )  ){
    		// "xx==" encodes one byte, so the low four bits of b2 must be zero; "TQ==" gives b1
    		// 19, b2 16 and (19<<2)|(16>>4) = 77.
    		if( (b2&0xF) != 0 )
    			return null;
    		
    		byte[] tmp = new byte[ ((i*3) + 1) ];
    		System.arraycopy(result, 0, tmp, 0, (i*3) );
    		result = tmp;
    		result[k++] = (byte)( (b1<<2) | (b2>>4) );
    		
    	} else if (!isPadding(ch3) && isPadding ( ch4 )){
    		byte b3 = DECODE_TABLE[ch3];
    		if( (b3&0x3) != 0 )
    			return null;
    		
    		byte[] tmp = new byte[ ((i*3) + 2) ];
    		System.arraycopy(result, 0, tmp, 0, (i*3) );
    		result = tmp;
    		result[k++] = (byte)( (b1<<2) | (b2>>4) );
    		result[k]   = (byte)( ((b2&0xF)<<4) | ((b3>>2)&0xF) );
    		
    	} else {
    		return null;
    	}

        return result;
    }

    /**
     * Moves the non-whitespace characters to the front of the same array and returns their count;
     * decode reads only that prefix and ignores the rest.
     */
    private static int removeWhitespace(char[] data) {
        if (data == null)
            return 0;

        // count characters that's not whitespace
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i]))
                data[newSize++] = data[i];
        }
        return newSize;
    }
}
