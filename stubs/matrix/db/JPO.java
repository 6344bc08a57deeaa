// Stand-in for ENOVIA's matrix.db.JPO: packs a program's arguments (serialized, Base64) and unpacks them.
package matrix.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class JPO
{
	public static String[] packArgs(Object arguments) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(arguments);
		}
		return new String[] { Base64.getEncoder().encodeToString(bytes.toByteArray()) };
	}

	public static Object unpackArgs(String[] args) throws Exception
	{
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(args[0]))))
		{
			return in.readObject();
		}
	}
}
