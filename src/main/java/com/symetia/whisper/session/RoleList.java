/*
 * Lists roles filtered by a case-insensitive name prefix taken from the role field, ordered by
 * name, and provides find-or-create by exact name through RoleHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("roleList")
public class RoleList extends EntityQuery<Role> {

	private static final long serialVersionUID = 8179559700290700659L;

	@In(create=true)	private RoleHome roleHome;

	private Role role = new Role();

	private String createRoleName;

	private static final String[] RESTRICTIONS = {
		"lower(role.name) like lower(concat(#{roleList.role.name},'%'))"
	};

	public RoleList() {
		setEjbql("select role from Role role");
		setRestrictionExpressionStrings( Arrays.asList(RESTRICTIONS) );
		setOrder("role.name");
	}

	public Role getCreateRoleByName(String name) {
		// the name is bound as a query parameter, not written into the query text
		createRoleName = name;
		// The name is read through this expression; the prefix restriction and order from the
		// constructor still apply to the new query.
		setEjbql("select role from Role role where role.name = #{roleList.createRoleName}");
		// An existing role is returned; otherwise a new one is persisted through roleHome and
		// returned.
		if(getResultCount() > 0 ){
			return getSingleResult();
		}else{

			roleHome.setInstance(new Role());
			roleHome.getInstance().setName(name);
			roleHome.persist();

			return roleHome.getInstance();
		}
	}

	public String getCreateRoleName() {
		return createRoleName;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	/**
	 * Returns the names from the current result list, in the list's order, as an Object array.
	 */
	public Object[] getRolesString() {
		List<String> temp = new ArrayList<String>();
		for(Role r : getResultList()) {
			temp.add(r.getName());
		}
		return temp.toArray();
	}

}
