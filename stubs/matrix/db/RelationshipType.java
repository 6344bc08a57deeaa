// Stand-in for ENOVIA's matrix.db.RelationshipType: a relationship's name.
package matrix.db;

public class RelationshipType
{
	private final String name;

	public RelationshipType(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
