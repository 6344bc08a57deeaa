// Stand-in for ENOVIA's matrix.db.Query: the business objects for which "SELECT==VALUE" holds.
package matrix.db;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context.Item;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class Query
{
	private String whereExpression = "";

	public Query(String name)
	{
	}

	public void setWhereExpression(String whereExpression)
	{
		this.whereExpression = whereExpression;
	}

	public QueryIterator getIterator(Context context, StringList selects, short pageSize) throws MatrixException
	{
		// Only one SELECT==VALUE test is read, split at the first "=="; ENOVIA where clauses can
		// also join tests with && and ||.
		int equals = whereExpression.indexOf("==");
		if (equals < 0)
		{
			throw context.error("Bad where expression " + whereExpression);
		}
		String select = whereExpression.substring(0, equals);
		String value = whereExpression.substring(equals + 2);
		List<BusinessObjectWithSelect> found = new ArrayList<>();
		for (Item item : context.objects())
		{
			if (BusinessObject.values(context, item, select).contains(value))
			{
				found.add(new BusinessObject(item.id).select(context, selects));
			}
		}
		return new QueryIterator(found);
	}

	public void close(Context context)
	{
		whereExpression = "";
	}
}
