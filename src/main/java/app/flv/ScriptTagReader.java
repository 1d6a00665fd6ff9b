/*
 * Parses AMF-encoded script data into Java values such as numbers, booleans, strings, maps, lists
 * and dates. readAmfValue dispatches on a one-byte type flag and recurses through objects and
 * arrays. Each read advances the shared reader position, so calls must follow the byte layout
 * exactly. Values with unknown flags come back null and are left out of their container.
 */
package app.flv;

import app.media.ByteStreamReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import player.PlayerControls;

public final class ScriptTagReader extends PlayerControls {
	public long duration;
	public long[] keyframePositions, keyframeTimes;

	public static String readAmfString(ByteStreamReader payload) {
		// A 16-bit length precedes the bytes, which are decoded with the platform default charset.
		int length=payload.readUnsignedShort(); 
		int i=payload.position;
		payload.skipBytes(length); 
		return new String(payload.data, i, length);
	} 

	public static HashMap readEcmaArray(ByteStreamReader payload) {
		int size=payload.readInt(); 
		HashMap array=new HashMap(initialCapacity(size, payload));
		for(int i=0; i<size; i++) {
			String key=readAmfString(payload);
			Serializable val=readAmfValue(payload.readUnsignedByte(), payload);
			if(val!=null) array.put(key, val);
		}
		return array;
	}

	public static Serializable readAmfValue(int flag, ByteStreamReader payload) {
		switch(flag) {
			case 0: // Number
				return Double.longBitsToDouble(payload.readLong()); 
			case 1: // Boolean
				return payload.readUnsignedByte()==1;
			case 2: // String
				return readAmfString(payload);
			case 3: // Object
				HashMap map=new HashMap();
				do {
					String key=readAmfString(payload);
					int valueFlag=payload.readUnsignedByte();
					// Flag 9 ends the object, and the key read just before it is dropped.
					if(valueFlag==9) break; // end of object
					Serializable val=readAmfValue(valueFlag, payload);
					if(val!=null) map.put(key, val);
				} while (true);
				return map;
			case 8: // ECMA array
				return readEcmaArray(payload);
			case 10: // Strict array
				int size=payload.readInt(); ArrayList array=new ArrayList(initialCapacity(size, payload));
				for(int i=0; i<size; i++) {
					Serializable val=readAmfValue(payload.readUnsignedByte(), payload);
					if(val!=null) array.add(val);
				}
				return array;
			case 11: // Date
				// The cast truncates any fractional milliseconds.
				Date date=new Date((long)Double.longBitsToDouble(payload.readLong()));
				// Skips the two-byte time zone field that follows the millisecond value.
				payload.skipBytes(2);
				return date;
			default:
				return null;
		}
	}

	/**
	 * Caps presizing at the bytes left, so a count of 1000000 with 100 bytes left reserves 100
	 * slots; a negative count gives 0.
	 */
	private static int initialCapacity(int size, ByteStreamReader payload) {
		return Math.max(0, Math.min(size, payload.data.length - payload.position));
	}

	public ScriptTagReader(Object source) { super(source); }
}
