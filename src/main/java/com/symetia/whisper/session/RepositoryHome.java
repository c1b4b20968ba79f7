/*
 * Gives the Repository form a named FormHome component with no members of its own.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.Repository;

import org.jboss.seam.annotations.Name;

@Name("repositoryHome")
public class RepositoryHome extends FormHome<Repository> {

	private static final long serialVersionUID = 6050838839556237000L;
}
