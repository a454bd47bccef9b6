/*
 * Rewrites each class file in place: it walks the constant pool, swaps the listed prefixes in
 * UTF-8 entries and copies the rest byte for byte. Pool references are indexes, not offsets, so a
 * string that changes length keeps them valid.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Build step: points the class files given as arguments from the old support library names to the
 * androidx ones that the build carries (what Android's own build does for pre-androidx libraries).
 * Only the constant pool's UTF-8 entries change; every other byte is copied.
 */
public class Jetify {

	static final String[][] NAMES = {
			{"android/support/v7/app/", "androidx/appcompat/app/"},
			{"android/support/v4/content/", "androidx/core/content/"},
			{"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
	};

	public static void main(String[] args) throws IOException {
		for (String arg : args) {
			Path path = Paths.get(arg);
			Files.write(path, rewrite(Files.readAllBytes(path)));
		}
	}

	static byte[] rewrite(byte[] bytes) throws IOException {
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);
		out.writeInt(in.readInt());
		out.writeInt(in.readInt());
		int count = in.readUnsignedShort();
		out.writeShort(count);
		// Pool indexes start at 1, so count entries fill slots 1 to count-1.
		for (int i = 1; i < count; i++) {
			int tag = in.readUnsignedByte();
			out.writeByte(tag);
			switch (tag) {
				case 1:
					// readUTF and writeUTF use the class file's length-prefixed modified UTF-8, so
					// a longer name gets its new length written.
					String text = in.readUTF();
					for (String[] name : NAMES) {
						text = text.replace(name[0], name[1]);
					}
					out.writeUTF(text);
					break;
				case 5: case 6:
					out.writeLong(in.readLong());
					// Long and double entries take two slots, so the index skips one.
					i++;
					break;
				case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
					out.writeInt(in.readInt());
					break;
				case 15:
					out.writeByte(in.readUnsignedByte());
					out.writeShort(in.readUnsignedShort());
					break;
				default:
					out.writeShort(in.readUnsignedShort());
			}
		}
		// Fields, methods and attributes after the pool are copied as they are.
		in.transferTo(out);
		return buffer.toByteArray();
	}
}
