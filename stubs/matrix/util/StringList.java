// Stand-in for ENOVIA's matrix.util.StringList: a list of strings.
package matrix.util;

import java.util.ArrayList;
import java.util.Collection;

public class StringList extends ArrayList<String>
{
	public StringList()
	{
	}

	public StringList(String value)
	{
		add(value);
	}

	public StringList(Collection<String> values)
	{
		super(values);
	}
}
