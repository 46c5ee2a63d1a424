/*
 * Converts bytes to standard padded Base64 text and back, using two lookup tables built once in
 * the static block. Encoding works in 3-byte groups and pads the tail with '='. Decoding first
 * compacts whitespace out, then decodes 4-character groups, allowing padding only in the last
 * group, and returns null for malformed input.
 */
package com.nordafen.util;

public final class Base64Codec {

 private static char[] encodeTable;

 private static byte[] decodeTable;

 private static char padChar;

 static {
		  padChar = '=';
		  // -1 marks characters outside the alphabet; isBase64Char relies on it and keeps the
		  // index below 128.
		  decodeTable = new byte[128];
		  encodeTable = new char[64];
		  for(int i = 0; i < 128; i++)
		   decodeTable[i] = -1;

		  // Maps 'A'..'Z' to 0..25, then 'a'..'z' to 26..51 and '0'..'9' to 52..61; '+' and '/'
		  // take 62 and 63.
		  for(int i = 90; i >= 65; i--)
		   decodeTable[i] = (byte)(i - 65);

		  for(int i = 122; i >= 97; i--)
		   decodeTable[i] = (byte)((i - 97) + 26);

		  for(int i = 57; i >= 48; i--)
		   decodeTable[i] = (byte)((i - 48) + 52);

		  decodeTable[43] = 62;
		  decodeTable[47] = 63;
		  int i = 0;
		  for(int j = 0; i <= 25; i++, j++)
		   encodeTable[i] = (char)(65 + j);

		  i = 26;
		  for(int j = 0; i <= 51; i++, j++)
		   encodeTable[i] = (char)(97 + j);

		  i = 52;
		  for(int j = 0; i <= 61; i++, j++)
		   encodeTable[i] = (char)(48 + j);

		  encodeTable[62] = '+';
		  encodeTable[63] = '/';
}
 /**
  * Moves non-whitespace chars to the front of the same array and returns their count; slots after
  * that count hold leftovers.
  */
 private static int stripWhitespace(char ac[]){
  int ii = 0;
  if(ac == null)
   return 0;
  for(int i = 0; i < ac.length; i++)
   if(!isWhitespace(ac[i]))
    ac[ii++] = ac[i];
  return ii;
 }

 public static String encodeBase64(byte[] data) {

		  if (data == null)
		   return null;
		  int bits = data.length * 8;
		  if (bits == 0)
		   return "";
		  int remainder = bits % 24;
		  int dataLength = bits / 24;

		  // One 4-char group per started 3-byte group: 4 bytes give dataLength 1 and remainder 8,
		  // so 8 chars ending in "==".
		  int oDataLen = (dataLength + (remainder == 0 ? 0 : 1)) * 4;
		  char out[] = new char[oDataLen];
		  int d = 0;
		  int r = 0;
		  for (int i = 0; i < dataLength; i++) {
		   byte b0 = data[d++];
		   byte b1 = data[d++];
		   byte b2 = data[d++];
		   byte b3 = (byte) (b1 & 0xf);
		   byte b4 = (byte) (b0 & 3);
		   // Bytes are signed, so >> copies the sign bit into the high bits, and the XOR clears
		   // those copies; for b0 = -1 (0xFF) this gives 63.
		   byte b5 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
		     : (byte) ((b0 >> 2) ^ 0xc0);
		   byte b6 = (b1 & 0xffffff80) == 0 ? (byte) (b1 >> 4)
		     : (byte) ((b1 >> 4) ^ 0xf0);
		   byte b7 = (b2 & 0xffffff80) == 0 ? (byte) (b2 >> 6)
		     : (byte) ((b2 >> 6) ^ 0xfc);
		   // Example: "Man" (77, 97, 110) gives indices 19, 22, 5, 46, i.e. "TWFu".
		   out[r++] = encodeTable[b5];
		   out[r++] = encodeTable[b6 | (b4 << 4)];
		   out[r++] = encodeTable[b7 | (b3 << 2)];
		   out[r++] = encodeTable[b2 & 0x3f];
		  }

		  switch (remainder) {
		  case 8: {
		   byte b0 = data[d++];
		   byte b4 = (byte) (b0 & 3);
		   byte b5 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
		     : (byte) ((b0 >> 2) ^ 0xc0);
		   out[r++] = encodeTable[b5];
		   out[r++] = encodeTable[b4 << 4];
		   out[r++] = padChar;
		   out[r++] = padChar;
		   break;
		  }

		  case 16: {
		   byte b0 = data[d++];
		   byte b1 = data[d++];
		   byte b3 = (byte) (b1 & 0xf);
		   byte b4 = (byte) (b0 & 3);
		   byte b5 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
		     : (byte) ((b0 >> 2) ^ 0xc0);
		   byte b6 = (b1 & 0xffffff80) == 0 ? (byte) (b1 >> 4)
		     : (byte) ((b1 >> 4) ^ 0xf0);
		   out[r++] = encodeTable[b5];
		   out[r++] = encodeTable[b6 | (b4 << 4)];
		   out[r++] = encodeTable[b3 << 2];
		   out[r++] = padChar;
		   break;
		  }
		  }
		  return new String(out);
 }
 private static boolean isWhitespace(char c){
  return c == ' ' || c == '\r' || c == '\n' || c == '\t';
 }

 public static byte[] decodeBase64(String data) {

		  byte bData[] = null;
		  if (data == null)
		   return bData;
		  char c_data[] = data.toCharArray();
		  int c_len = stripWhitespace(c_data);
		  // The length check runs after whitespace removal, so wrapped lines are accepted; any
		  // length not a multiple of four gives null.
		  if (c_len % 4 != 0)
		   return bData;
		  int quadCount = c_len / 4;
		  if (quadCount == 0)
		   return new byte[0];
		  bData = new byte[quadCount * 3];
		  int j = 0;
		  int i = 0;
		  // every group except the last one has no padding
		  for (int quad = 0; quad < quadCount - 1; quad++) {
		   char c0 = c_data[j++];
		   if (!isBase64Char(c0))
		    return null;
		   char c1 = c_data[j++];
		   if (!isBase64Char(c1))
		    return null;
		   char c2 = c_data[j++];
		   if (!isBase64Char(c2))
		    return null;
		   char c3 = c_data[j++];
		   if (!isBase64Char(c3))
		    return null;
		   // The isBase64Char checks above ensure c < 128 and a table value other than -1, so
		   // these lookups stay in range.
		   byte byte0 = decodeTable[c0];
		   byte byte1 = decodeTable[c1];
		   byte byte2 = decodeTable[c2];
		   byte byte3 = decodeTable[c3];
		   bData[i++] = (byte) ((byte0 << 2) | (byte1 >> 4));
		   bData[i++] = (byte) (((byte1 & 0xf) << 4) | ((byte2 >> 2) & 0xf));
		   bData[i++] = (byte) (byte2 << 6 | byte3);
		  }

		  char c0 = c_data[j++];
		  if (!isBase64Char(c0))
		   return null;
		  char c1 = c_data[j++];
		  if (!isBase64Char(c1))
		   return null;
		  byte byte0 = decodeTable[c0];
		  byte byte1 = decodeTable[c1];
		  char c2 = c_data[j++];
		  char c3 = c_data[j++];
		  if (isBase64Char(c2) && isBase64Char(c3)) {
		   byte byte2 = decodeTable[c2];
		   byte byte3 = decodeTable[c3];
		   bData[i++] = (byte) (byte0 << 2 | byte1 >> 4);
		   bData[i++] = (byte) (((byte1 & 0xf) << 4) | ((byte2 >> 2) & 0xf));
		   bData[i++] = (byte) (byte2 << 6 | byte3);
		   return bData;
		  }
		  // "XX==" holds one byte, and the low 4 bits of the second value must be zero: "TQ=="
		  // gives 19<<2 | 16>>4 = 77, while "TR==" returns null.
		  if (isPadChar(c2) && isPadChar(c3)) {
			  if((byte1 & 0xf) == 0)
			  {
			   byte bCopy[] = new byte[i + 1];
			   System.arraycopy(bData, 0, bCopy, 0, i);
			   bCopy[i] = (byte) (byte0 << 2 | byte1 >> 4);
			   return bCopy;
			  }
			  return null;
		  }
		  // "XXX=" holds two bytes, and the low 2 bits of the third value must be zero; a pad
		  // followed by a data char, or any other mix, returns null.
		  if (isBase64Char(c2) && isPadChar(c3)) {
			  byte byte2 = decodeTable[c2];
			  if((byte2 & 3) == 0)
			  {
			   byte bCopy[] = new byte[i + 2];
			   System.arraycopy(bData, 0, bCopy, 0, i);
			   bCopy[i++] = (byte) (byte0 << 2 | byte1 >> 4);
			   bCopy[i] = (byte) (((byte1 & 0xf) << 4) | ((byte2 >> 2) & 0xf));
			   return bCopy;
			  }
		  }
		  else return null;
		  return null;
 }
 private static boolean isPadChar(char c){
  return c == padChar;
 }
 private static boolean isBase64Char(char c){
  return c < 128 && decodeTable[c] != -1;
 }
}
