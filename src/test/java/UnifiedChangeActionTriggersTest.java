import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class UnifiedChangeActionTriggersTest extends ChangeFixture
{
	@Test
	void changeLogOnFTRealizesTheStampedPartsUnderChangeControl() throws Exception
	{
		String first = create("Part", "P1", "Part"), second = create("Part", "P2", "Part"), unstamped = create("Part", "P3", "Part");
		for (String part : List.of(first, second, unstamped))
		{
			item(part).attributes.put("Change Id", ca);
		}
		item(first).attributes.put("CE Stamp", "S1");
		item(second).attributes.put("CE Stamp", "S1");

		assertEquals(0, ft.ChangeLogOnFT(cx, a("S2")));
		assertEquals(List.of(), related(ca, "Realized Change"));

		assertEquals(0, ft.ChangeLogOnFT(cx, a("S1")));
		assertEquals(List.of(first, second), related(ca, "Realized Change"));
		assertEquals(List.of("Change Control"), List.copyOf(item(second).interfaces));
		assertFalse(item(unstamped).interfaces.contains("Change Control"));
		assertEquals("owner", cx.getUser());
		assertFalse(cx.isTransactionActive());
	}
}
