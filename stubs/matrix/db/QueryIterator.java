// Stand-in for ENOVIA's matrix.db.QueryIterator: walks the result of a Query.
package matrix.db;

import java.util.Iterator;
import java.util.List;

public class QueryIterator
{
	private Iterator<BusinessObjectWithSelect> results;

	QueryIterator(List<BusinessObjectWithSelect> results)
	{
		this.results = results.iterator();
	}

	public boolean hasNext()
	{
		return results.hasNext();
	}

	public BusinessObjectWithSelect next()
	{
		return results.next();
	}

	public void close()
	{
		results = List.<BusinessObjectWithSelect>of().iterator();
	}
}
