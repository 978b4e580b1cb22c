/*
 * The whole store lives in memory as a Vector of byte arrays. openRecordStore fills it from the
 * file or creates the file, record IDs go through index, and every change rewrites the file
 * through write. No record is ever removed, so an ID is always its position plus one.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.Init;

/**
 * Records numbered from 1, kept in a file of the store's name in Resource.getFile()'s folder: a
 * count, then each record as its length and its bytes. The file is written on every change.
 */
public class RecordStore {
	
	private File file;
	private Vector<byte[]> records = new Vector<byte[]>();
	
	private RecordStore(File f) {
		file = f;
	}
	
	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException {
		// Every open makes a separate instance, so two opens of one name don't see each other's
		// later changes.
		RecordStore rs = new RecordStore(new File(Init.getInstance().res.getFile(), recordStoreName));
		if (rs.file.exists()) {
			try {
				DataInputStream dis = new DataInputStream(new FileInputStream(rs.file));
				try {
					int n = dis.readInt();
					for (int i = 0; i < n; i++) {
						byte[] b = new byte[dis.readInt()];
						// A file cut short ends readFully with EOFException, which becomes a
						// RecordStoreException below.
						dis.readFully(b);
						rs.records.add(b);
					}
				} finally {
					dis.close();
				}
			} catch (IOException e) {
				throw new RecordStoreException("cannot read " + rs.file + ": " + e);
			}
		} else if (createIfNecessary) {
			// An empty store is written at once, so the file holds a count of 0 and the next open
			// finds it.
			rs.write();
		} else {
			throw new RecordStoreException("no record store " + recordStoreName);
		}
		return rs;
	}
	
	public int getNumRecords() {
		return records.size();
	}
	
	public byte[] getRecord(int recordId) throws RecordStoreException {
		// The copy keeps callers from changing a stored record other than through setRecord.
		return records.get(index(recordId)).clone();
	}
	
	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		records.add(Arrays.copyOfRange(data, offset, offset + numBytes));
		write();
		// The new ID is the new size; the third record added to an empty store gets 3.
		return records.size();
	}
	
	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreException {
		records.set(index(recordId), Arrays.copyOfRange(newData, offset, offset + numBytes));
		write();
	}
	
	/**
	 * Nothing is held open: every change is written already.
	 */
	public void closeRecordStore() throws RecordStoreException {
	}
	
	private int index(int recordId) throws RecordStoreException {
		if (recordId < 1 || recordId > records.size()) {
			throw new RecordStoreException("no record " + recordId);
		}
		return recordId - 1;
	}
	
	private void write() throws RecordStoreException {
		try {
			// FileOutputStream truncates, so the file always holds the full current list and never
			// an appended tail.
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
			try {
				dos.writeInt(records.size());
				for (byte[] b : records) {
					dos.writeInt(b.length);
					dos.write(b);
				}
			} finally {
				dos.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException("cannot write " + file + ": " + e);
		}
	}
}
