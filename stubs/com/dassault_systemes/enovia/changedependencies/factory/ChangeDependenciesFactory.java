// Stand-in for ENOVIA's com.dassault_systemes.enovia.changedependencies.factory.ChangeDependenciesFactory: the change dependency services.
package com.dassault_systemes.enovia.changedependencies.factory;

import com.dassault_systemes.enovia.changedependencies.exceptions.ChangeDependenciesAutomationException;
import com.dassault_systemes.enovia.changedependencies.interfaces.IChangeDependenciesGraph;
import com.dassault_systemes.enovia.changedependencies.interfaces.IChangeDependencyLink;

import java.util.List;
import java.util.stream.Collectors;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Context.Item;
import matrix.db.RelationshipType;
import matrix.util.MatrixException;

public class ChangeDependenciesFactory
{
	public static Services getChangeDependenciesServices()
	{
		return new Services();
	}

	/** Dependency links are connections typed prerequisite, corequisite, independent, flowdown and chgdecomposition. */
	public static class Services
	{
		public IChangeDependenciesGraph retrieveGraphWithDepthFromId(Context context, String id, int depth)
		{
			return new Graph(context);
		}

		/** The flowdown links from this (downstream) change to its upstream ones. */
		public List<IChangeDependencyLink> retrieveFlowdownWhereInputIsDownstream(Context context, String id)
		{
			return links(context.connections(id, "flowdown", true));
		}

		public List<IChangeDependencyLink> retrieveLinkFromFromAndToId(Context context, String fromId, String toId)
		{
			return links(context.connections(fromId, null, true).stream().filter(c -> c.to.equals(toId)).collect(Collectors.toList()));
		}

		public IChangeDependencyLink createChangeDecompositionLink(Context context, String fromId, String toId) throws MatrixException
		{
			String linkId = new BusinessObject(fromId).connect(context, new RelationshipType("chgdecomposition"), true, new BusinessObject(toId));
			return new Link(context.item(linkId));
		}

		/** Throws when a corequisite is before Approved, else promotes the Approved ones to Complete. */
		public void checkEnrichAndPromoteAllChangesAtCompletionFromOriginChange(Context context, String id) throws Exception
		{
			List<String> corequisites = new Graph(context).getAllElementsCoreqFromNodeId(id);
			for (String corequisite : corequisites)
			{
				Item change = context.item(corequisite);
				if (change.isBefore("Approved"))
				{
					throw new ChangeDependenciesAutomationException("Corequisite " + change.name + " is not Approved");
				}
			}
			for (String corequisite : corequisites)
			{
				if (context.item(corequisite).current.equals("Approved"))
				{
					new BusinessObject(corequisite).setState(context, "Complete");
				}
			}
		}

		private static List<IChangeDependencyLink> links(List<Item> connections)
		{
			return connections.stream().map(Link::new).collect(Collectors.toList());
		}
	}

	static class Graph implements IChangeDependenciesGraph
	{
		private final Context context;

		Graph(Context context)
		{
			this.context = context;
		}

		private List<String> bothWays(String id, String type)
		{
			List<String> ids = Context.ids(context.related(id, type, true));
			ids.addAll(Context.ids(context.related(id, type, false)));
			return ids;
		}

		public List<String> getAllElementsPrereqFromNodeId(String id)
		{
			return Context.ids(context.related(id, "prerequisite", true));
		}

		public List<String> getAllElementsPrerequiringFromNodeId(String id)
		{
			return Context.ids(context.related(id, "prerequisite", false));
		}

		public List<String> getAllElementsCoreqFromNodeId(String id)
		{
			return bothWays(id, "corequisite");
		}

		public List<String> getAllElementsIndependentFromNodeId(String id)
		{
			return bothWays(id, "independent");
		}
	}

	static class Link implements IChangeDependencyLink
	{
		private final Item connection;

		Link(Item connection)
		{
			this.connection = connection;
		}

		public String getLinkId()
		{
			return connection.id;
		}

		public String getLinkType()
		{
			return connection.type;
		}

		public String getLinkToId()
		{
			return connection.to;
		}

		public void deleteLink(Context context) throws MatrixException
		{
			context.remove(context.item(connection.id).id);
		}
	}
}
