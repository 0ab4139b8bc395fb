/*
 * Supplies AgrupacionGrupoConsolidado as the member that AgrupacionBase puts on the Agrupacion
 * dimension of each context.
 */
package com.dordeto.bde.batch;

import com.dordeto.bde.BDEConstants;

import javax.xml.namespace.QName;

public class AgrupacionGrupoConsolidado extends AgrupacionBase {

	@Override
	protected QName getDimValue() {
		return BDEConstants.AgrupacionGrupoConsolidado;
	}

	@Override
	public String description() {
		return Messages.getString("AgrupacionGrupoConsolidado");
	}

}
