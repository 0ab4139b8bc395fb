package com.elbeno.xbrl.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elbeno.xbrl.om.instance.XBRLInstance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchRunnerTest {

	private static final File SAMPLE = new File("sample/instance.xbrl");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsTheSevenFunctionsAndRefusesAnUnknownOne() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream listing = new ByteArrayOutputStream();
		System.setOut(new PrintStream(listing, true));
		try {
			BatchRunner.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		List<String> lines = Arrays.asList(listing.toString().split("\\R"));
		assertEquals(7, lines.size());
		for(String name : new String[] {"AgrupacionIndividual", "AgrupacionGrupoConsolidado", "FACTInfToDecimals2", "FACTpd1561ToDecimals6",
				"FACTpd1729ToDecimals4", "FACTpd1729ToDecimals6", "PreambuloSinDimensiones"}) {
			assertTrue(name, lines.contains(name + ": " + BatchRegistry.getFunctionDescription(name)));
		}
		BatchRegistryException refused = assertThrows(BatchRegistryException.class,
				() -> BatchRunner.main(new String[] {SAMPLE.getPath(), folder.newFile().getPath(), "Unknown"}));
		assertEquals("No factory found for function name Unknown", refused.getMessage());
	}

	@Test
	public void decimalsFunctionsSetTheDecimalsOfTheirFacts() throws Exception {
		XBRLInstance instance = apply("FACTInfToDecimals2");
		assertEquals("2", decimals(instance, "pd1729"));
		assertEquals("2", decimals(instance, "pd0001"));
		assertEquals("0", decimals(instance, "pd0002"));
		assertNull(decimals(instance, "ei0001"));
		assertEquals("6", decimals(apply("FACTpd1561ToDecimals6"), "pd1561"));
		assertEquals("4", decimals(apply("FACTpd1729ToDecimals4"), "pd1729"));
		assertEquals("6", decimals(apply("FACTpd1729ToDecimals6"), "pd1729"));
	}

	@Test
	public void appliesTheNamedFunctionsToAFile() throws Exception {
		File out = folder.newFile();
		BatchRunner.main(new String[] {SAMPLE.getPath(), out.getPath(), "FACTInfToDecimals2", "FACTpd1561ToDecimals6"});
		XBRLInstance written = new XBRLInstance(out);
		assertEquals("2", decimals(written, "pd0001"));
		assertEquals("6", decimals(written, "pd1561"));
	}

	private static XBRLInstance apply(String function) throws Exception {
		XBRLInstance instance = new XBRLInstance(SAMPLE);
		BatchRegistry.getFunction(function).apply(instance);
		return instance;
	}

	private static String decimals(XBRLInstance instance, String fact) {
		String[] decimals = new String[1];
		instance.getInstanceRootNode().forEachFact(next -> {
			if(next.getLocalPart().equals(fact)) {
				decimals[0] = next.getAttributeValue("", "decimals");
			}
		});
		return decimals[0];
	}
}
