/*
 * Runs the batch entry point and the registered functions against sample/instance.xbrl and checks
 * the results through the object model. The helpers either apply one function in memory or run the
 * command line IN OUT NAME... into a temporary file and read it back. This way the tests cover
 * both the functions and what survives serialization. The decimals tests read decimals/precision
 * pairs of root-level facts, and the others check segment dimension members and the context
 * created for preambulo facts.
 */
package com.elbeno.xbrl.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dordeto.bde.BDEConstants;
import com.elbeno.xbrl.om.XMLFragment;
import com.elbeno.xbrl.om.instance.XBRLContext;
import com.elbeno.xbrl.om.instance.XBRLInstance;
import com.elbeno.xbrl.om.instance.XBRLSegment;
import com.elbeno.xbrl.om.xdt.XDTProcessor;
import com.elbeno.xbrl.util.GeneralIterable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import net.sf.saxon.om.AxisInfo;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.tree.iter.AxisIterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchRunnerTest {

	private static final File SAMPLE = new File("sample/instance.xbrl");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsTheSevenFunctionsAndRefusesAnUnknownOne() throws Exception {
		// Standard output is swapped for a buffer to capture the listing, and restored in finally
		// even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream listing = new ByteArrayOutputStream();
		System.setOut(new PrintStream(listing, true));
		try {
			BatchRunner.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The output is split on any line break so the count does not depend on the platform;
		// seven lines means one per registered function.
		List<String> lines = Arrays.asList(listing.toString().split("\\R"));
		assertEquals(7, lines.size());
		for(String name : new String[] {"AgrupacionIndividual", "AgrupacionGrupoConsolidado", "FACTInfToDecimals2", "FACTpd1561ToDecimals6",
				"FACTpd1729ToDecimals4", "FACTpd1729ToDecimals6", "PreambuloSinDimensiones"}) {
			assertTrue(name, lines.contains(name + ": " + BatchRegistry.getFunctionDescription(name)));
		}
		// The unknown name fails before anything is written, since main looks up every function in
		// argument order ahead of the write.
		BatchRegistryException refused = assertThrows(BatchRegistryException.class,
				() -> BatchRunner.main(new String[] {SAMPLE.getPath(), folder.newFile().getPath(), "Unknown"}));
		assertEquals("No factory found for function name Unknown", refused.getMessage());
	}

	@Test
	public void decimalsFunctionsSetTheDecimalsOfTheirFacts() throws Exception {
		XBRLInstance instance = apply("FACTInfToDecimals2");
		// Each entry is the decimals/precision of one root-level fact in document order, with null
		// for an absent attribute.
		assertEquals(Arrays.asList("2/null", "null/null"), accuracy(instance, "pd1729"));
		assertEquals(Arrays.asList("2/null"), accuracy(instance, "pd0001"));
		assertEquals(Arrays.asList("0/null"), accuracy(instance, "pd0002"));
		assertEquals(Arrays.asList("0/null", "null/4"), accuracy(instance, "pd1561"));
		assertEquals(Arrays.asList("null/null"), accuracy(instance, "ei0001"));
		// Every apply call reloads the sample, so these results carry nothing over from the
		// earlier function.
		assertEquals(Arrays.asList("6/null", "6/null"), accuracy(apply("FACTpd1561ToDecimals6"), "pd1561"));
		assertEquals(Arrays.asList("4/null", "null/null"), accuracy(apply("FACTpd1729ToDecimals4"), "pd1729"));
		assertEquals(Arrays.asList("6/null", "null/null"), accuracy(apply("FACTpd1729ToDecimals6"), "pd1729"));
	}

	@Test
	public void appliesTheNamedFunctionsToAFile() throws Exception {
		// Both functions run on one instance, in the order given, before it is written.
		XBRLInstance written = run("FACTInfToDecimals2", "FACTpd1561ToDecimals6");
		assertEquals(Arrays.asList("2/null"), accuracy(written, "pd0001"));
		assertEquals(Arrays.asList("6/null", "6/null"), accuracy(written, "pd1561"));
	}

	@Test
	public void agrupacionFunctionsLeaveTheAskedAgrupacionAloneInEachContext() throws Exception {
		QName agrupacion = new QName(BDEConstants.CM_DIM_NS, "Agrupacion");
		for(QName asked : new QName[] {BDEConstants.AgrupacionIndividual, BDEConstants.AgrupacionGrupoConsolidado}) {
			run(asked.getLocalPart()).getInstanceRootNode().forEachContext(context -> {
				XBRLSegment segment = context.getEntity().getOrCreateSegment();
				// The segment must sit right after the identifier element inside the entity.
				assertEquals("identifier", segment.iterateAxis(AxisInfo.PRECEDING_SIBLING, NodeKindTest.ELEMENT).next().getLocalPart());
				List<QName> agrupaciones = new ArrayList<>();
				List<QName> others = new ArrayList<>();
				for(XMLFragment member : GeneralIterable.asIterator(segment.getElements())) {
					// Members are split by whether their dimension attribute resolves to
					// Agrupacion; the member value is read from the element text.
					QName dimension = member.getAttributeQNameValue(XDTProcessor.dimensionQName);
					(agrupacion.equals(dimension) ? agrupaciones : others).add(member.getQNameValue());
				}
				assertEquals(context.getId(), Collections.singletonList(asked), agrupaciones);
				// Only context c2 keeps one other dimension member; every other context has none.
				assertEquals(context.getId().equals("c2") ? 1 : 0, others.size());
			});
		}
	}

	@Test
	public void preambuloSinDimensionesMovesPreambuloFactsToAContextWithoutScenario() throws Exception {
		XBRLInstance written = run("PreambuloSinDimensiones");
		Map<String, String> contextRefs = new HashMap<>();
		Set<String> ids = new HashSet<>();
		// One pass records each element's contextRef by local name, with a later element
		// overwriting an earlier one. It also asserts that every id is unique, which guards the id
		// chosen for the new context.
		AxisIterator elements = written.getInstanceRootNode().iterateAxis(AxisInfo.DESCENDANT, NodeKindTest.ELEMENT);
		for(NodeInfo next = elements.next(); next != null; next = elements.next()) {
			contextRefs.put(next.getLocalPart(), next.getAttributeValue("", "contextRef"));
			String id = next.getAttributeValue("", "id");
			if(id != null) {
				assertTrue(id, ids.add(id));
			}
		}
		XBRLContext original = written.getContextById("c4");
		XBRLContext clean = written.getContextById(contextRefs.get("CodigoEntidad"));
		// The preambulo facts must point to a new context while ei0002 stays on c4; the new
		// context drops the scenario but copies the entity and period text.
		assertNotEquals("c4", clean.getId());
		assertEquals(clean.getId(), contextRefs.get("FechaPresentacion"));
		assertEquals("c4", contextRefs.get("ei0002"));
		assertNull(clean.getScenario());
		assertNotNull(original.getScenario());
		assertEquals(original.getEntity().getStringValue(), clean.getEntity().getStringValue());
		assertEquals(original.getPeriod().getStringValue(), clean.getPeriod().getStringValue());
	}

	private XBRLInstance run(String... functions) throws Exception {
		File out = folder.newFile();
		// The arguments follow BatchRunner's layout: input, output, then function names.
		List<String> args = new ArrayList<>(Arrays.asList(SAMPLE.getPath(), out.getPath()));
		args.addAll(Arrays.asList(functions));
		BatchRunner.main(args.toArray(new String[0]));
		return new XBRLInstance(out);
	}

	private static XBRLInstance apply(String function) throws Exception {
		XBRLInstance instance = new XBRLInstance(SAMPLE);
		BatchRegistry.getFunction(function).apply(instance);
		return instance;
	}

	private static List<String> accuracy(XBRLInstance instance, String fact) {
		List<String> accuracy = new ArrayList<>();
		instance.getInstanceRootNode().forEachFact(next -> {
			if(next.getLocalPart().equals(fact)) {
				// Facts are matched by local name only, and nested facts are never reached because
				// forEachFact visits only the root's children.
				accuracy.add(next.getAttributeValue("", "decimals") + "/" + next.getAttributeValue("", "precision"));
			}
		});
		return accuracy;
	}
}
