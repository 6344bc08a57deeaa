// Stand-in for ENOVIA's matrix.db.BusinessObjectWithSelect: a business object with the values of its selects.
package matrix.db;

import java.util.List;
import java.util.Map;

public class BusinessObjectWithSelect extends BusinessObject
{
	private final Map<String, List<String>> data;

	BusinessObjectWithSelect(String id, Map<String, List<String>> data)
	{
		super(id);
		this.data = data;
	}

	/** The first value of the select, or "". */
	public String getSelectData(String select)
	{
		List<String> values = data.get(select);
		return values == null || values.isEmpty() ? "" : values.get(0);
	}
}
