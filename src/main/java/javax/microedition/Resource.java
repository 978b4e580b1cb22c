/*
 * Reads a packed raw resource whose header holds an entry count and then, per entry, an
 * int-length-prefixed name plus two ints for offset and size, and indexes the entries by name. The
 * table is built once in the constructor. Each get rereads the whole pack and copies out the named
 * slice, returning null for an unknown name or on error.
 */
package javax.microedition;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.util.Log;

/**
 * 资源加载类
 *
 */
public class Resource {
	// 资源包描述 Hash表 资源名-Data
	private Hashtable<String, Data> packs;
	private int rid;
	private Context context;

	/**
	 * 资源包加载构造函数
	 */
	public Resource(Context c,int resourceId) {
		context=c;
		rid=resourceId;
		load(getResource());
	}

	/**
	 * 读取整个原始资源包
	 */
	public byte[] getResource(){
		byte[] data=null;
		try{
			 InputStream is=context.getResources().openRawResource(rid);
			 // The available count is taken as the full length of the raw resource, and a single
			 // read fills the array.
			 data = new byte[is.available()];
			 is.read(data,0,data.length);
			 is.close();
			 Log.debug((data.length) + "---0000");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		return data;
	}
	/**
	 * 加载资源包
	 * 
	 * @param data
	 */
	private void load(byte data[]) {
		// A second load call returns at once and keeps the first table; a parse error keeps only
		// the entries read before it.
		if (packs == null) {
			packs = new Hashtable<String, Data>();
		} else {
			return;
		}
		try {
			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bytes);
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				String key = readString(dis);
				Data d = new Data();
				d.index = dis.readInt();
				d.size = dis.readInt();
				packs.put(key, d);
			}
			dis.close();
			bytes.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 根据资源名获得该文件内容
	 * 
	 * @param name
	 */
	public byte[] get(String name){
		try{
				Data data = packs.get(name);
				if (data != null) {
					ByteArrayInputStream bytes = new ByteArrayInputStream(getResource());
					DataInputStream dis = new DataInputStream(bytes);
					byte b[] = new byte[data.size];
					// The offset counts from the start of the whole pack, header included.
					dis.skip(data.index);
					dis.read(b, 0, data.size);
					dis.close();
					bytes.close();
					return b;
				}
		}catch(Exception e){}
		return null;
	}
	
	/**
	 * 获得缓存文件的存放目录
	 */
	public File getFile(){
		return context.getCacheDir();
	}
	

	/**
	 * 读取资源包里的字符串
	 * 
	 * @param dis
	 */
	private String readString(DataInputStream dis) {
		String r = null;
		try {
			int n = dis.readInt();
			byte[] b = new byte[n];
			dis.read(b, 0, n);
			r = new String(b);
		} catch (Exception e) {

		}
		return r;
	}

	/**
	 * 以输入流对象的方式得到资源包中的一个文件
	 * 
	 * @param name
	 */
	public InputStream getResourceAsStream(String name) {
		InputStream is=null;
		try{
			// An unknown name makes get return null, and the resulting exception from the stream
			// constructor is swallowed, so null is returned.
			is=new ByteArrayInputStream(get(name));
		}catch(Exception e){}
		
		return is;
	}

}
