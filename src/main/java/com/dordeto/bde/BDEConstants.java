/*
 * Holds the namespace URIs, prefix and member QNames that the batch functions use to match and
 * build dimension members and fact names. The private constructor keeps the holder from being
 * instantiated.
 */
package com.dordeto.bde;

import javax.xml.namespace.QName;

public class BDEConstants {
	
	private BDEConstants() {}

	// Dimensiones
	public static final String		CM_DIM_PFX = "es-be-cm-dim";
	public static final String		CM_DIM_NS = "http://www.bde.es/es/fr/esrs/comun/2008-06-01/dimensiones";
	
	public static final String		ES_MET_NS = "http://www.bde.es/xbrl/dict/met";

	public static final String		PBO_NS = "http://www.bde.es/es/fr/esrs/comun/2008-06-01/preambulo";

	// values
	public final static QName		AgrupacionGrupoConsolidado = new QName(CM_DIM_NS,  "AgrupacionGrupoConsolidado", CM_DIM_PFX);
	public final static QName		AgrupacionIndividual = new QName(CM_DIM_NS,  "AgrupacionIndividual", CM_DIM_PFX);

}
