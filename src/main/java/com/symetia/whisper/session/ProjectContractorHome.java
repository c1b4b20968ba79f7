/*
 * Seam home component for creating and editing a ProjectContractor link; a new record starts from
 * a freshly constructed ProjectContractor.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.ProjectContractor;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;

@Name("projectContractorHome")
public class ProjectContractorHome extends EntityHome<ProjectContractor> {

	private static final long serialVersionUID = -4803005007174737975L;

	@Override
	protected ProjectContractor createInstance() {
		ProjectContractor pc = new ProjectContractor();
		return pc;
	}
}
