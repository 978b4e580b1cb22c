/*
 * Byte offset and length of one named entry inside the resource pack.
 */
package javax.microedition;

class Data{ 
	int index,size;
}
