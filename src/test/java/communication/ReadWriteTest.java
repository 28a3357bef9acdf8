/*
 * Checks that two messages written back to back through ReadWrite come out as two separate reads,
 * in the same order.
 */
package communication;

import static org.junit.Assert.assertEquals;

import common.CommonVariables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ReadWriteTest {

	@Test
	public void aMoveAndWinWrittenTogetherAreReadApart() throws Exception {
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		CommonVariables.out = sent;
		ReadWrite.write("3");
		ReadWrite.write("win");
		// The bytes just written become the input, so the reads see exactly what write produced.
		CommonVariables.in = new ByteArrayInputStream(sent.toByteArray());
		assertEquals("3", ReadWrite.read());
		assertEquals("win", ReadWrite.read());
	}
}
