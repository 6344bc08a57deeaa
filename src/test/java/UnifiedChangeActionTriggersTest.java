/*
 * Tests ChangeLogOnFT, which takes a CE stamp and connects to a change action, as Realized Change,
 * the parts that carry that stamp and that change's Change Id. The first test checks the
 * connections and the Change Control interface, and that the user and transaction state are left
 * as before. The second test injects a failure while a transaction is open, then checks that the
 * transaction is aborted and never committed and that the exception still reaches the caller.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;
import matrix.db.Context.Item;
import matrix.util.MatrixException;

import org.junit.jupiter.api.Test;

class UnifiedChangeActionTriggersTest extends ChangeFixture
{
	@Test
	void changeLogOnFTRealizesTheStampedPartsUnderChangeControl() throws Exception
	{
		// All three parts carry CA-1's Change Id but only two get stamp S1, so P3 shows that the
		// stamp decides which parts are realized.
		String first = create("Part", "P1", "Part"), second = create("Part", "P2", "Part"), unstamped = create("Part", "P3", "Part");
		for (String part : List.of(first, second, unstamped))
		{
			item(part).attributes.put("Change Id", ca);
		}
		item(first).attributes.put("CE Stamp", "S1");
		item(second).attributes.put("CE Stamp", "S1");

		// No part carries S2, so nothing is connected and the call still returns 0.
		assertEquals(0, ft.ChangeLogOnFT(cx, a("S2")));
		assertEquals(List.of(), related(ca, "Realized Change"));

		assertEquals(0, ft.ChangeLogOnFT(cx, a("S1")));
		assertEquals(List.of(first, second), related(ca, "Realized Change"));
		// The interface list must hold Change Control exactly once.
		assertEquals(List.of("Change Control"), List.copyOf(item(second).interfaces));
		assertFalse(item(unstamped).interfaces.contains("Change Control"));
		assertEquals("owner", cx.getUser());
		assertFalse(cx.isTransactionActive());
	}

	@Test
	void changeLogOnFTAbortsTheTransactionItStartedWhenAStepFails() throws Exception
	{
		List<String> ends = new ArrayList<>();
		// The anonymous subclass records each commit and abort in ends and still delegates to the
		// real behaviour.
		cx = new Context()
		{
			@Override
			public void commit()
			{
				ends.add("commit");
				super.commit();
			}

			@Override
			public void abort()
			{
				ends.add("abort");
				super.abort();
			}

			/** Processing CA-2 fails, after CA-1's realized change was connected. */
			@Override
			public Item item(String id) throws MatrixException
			{
				Item item = super.item(id);
				// The guard fails only inside a transaction, so the create and item calls made
				// during setup pass.
				if (isTransactionActive() && item.name.equals("CA-2"))
				{
					throw new IllegalStateException("processing failed");
				}
				return item;
			}
		};
		cx.setUser("owner");
		// Each change gets one part, named "P-" plus the change's id, that is stamped S1 and
		// carries that change's Change Id, so both changes belong to stamp S1.
		for (String change : List.of(create("Change Action", "CA-1", "Change Action"), create("Change Action", "CA-2", "Change Action")))
		{
			String part = create("Part", "P-" + change, "Part");
			item(part).attributes.put("CE Stamp", "S1");
			item(part).attributes.put("Change Id", change);
		}

		assertThrows(IllegalStateException.class, () -> ft.ChangeLogOnFT(cx, a("S1")));
		// Exactly one abort and no commit.
		assertEquals(List.of("abort"), ends);
		assertFalse(cx.isTransactionActive());
		assertEquals("owner", cx.getUser());
	}
}
