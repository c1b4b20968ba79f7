/*
 * Conversation-scoped home for Role entities that takes its id from the roleId request parameter
 * when one is given, and exposes the current identity's role names.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Role;
import com.symetia.whisper.util.WhisperIdentity;

import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;

@Name("roleHome")
@Scope(ScopeType.CONVERSATION)
public class RoleHome extends EntityHome<Role> {

	private static final long serialVersionUID = 8890540395988349L;

	@RequestParameter
	private Long roleId;

	@In(create=true)
	private WhisperIdentity whisperIdentity;

	@In(create=true)
	private RoleList roleList;

	@Override
	public Object getId() {
		// A roleId from the request takes priority over the id set on the home.
		if (roleId == null) {
			return super.getId();
		} else {
			return roleId;
		}
	}

	/**
	 * Joins a running long conversation or begins a new one, so the edited role stays the same
	 * across requests.
	 */
	@Override
	@Begin(join = true)
	public void create() {
		super.create();
	}

	public List<String> getRoles() {
		return whisperIdentity.getRoles();
	}


	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public void setRoleList(RoleList roleList) {
		this.roleList = roleList;
	}

	public RoleList getRoleList() {
		return roleList;
	}

}
