/*
 * Conversation-scoped Seam home that loads, creates, updates and soft-deletes one Task entity.
 * Each write first calls populate, which sets creation date, creator and ACTIVE status on an
 * instance not yet managed, or update date and updater on a managed one, using the logged-in
 * username.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Task;
import com.symetia.whisper.model.helper.Status;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;

@Name("taskHome")
@Scope(ScopeType.CONVERSATION)
public class TaskHome extends EntityHome<Task> {

  private static final long serialVersionUID = 5581914564207256446L;

  @RequestParameter
  private Long taskId;

  /**
   * A taskId request parameter takes precedence over any id set on the home.
   */
  @Override
  public Object getId() {
    if (taskId == null) {
      return super.getId();
    } else {
      return taskId;
    }
  }

  /**
   * join = true reuses a long-running conversation already in progress instead of raising an
   * error.
   */
  @Begin(join = true)
  public void create() {
    super.create();
  }

  public Long getTaskId() {
    return taskId;
  }

  public void setTaskId(Long taskId) {
    this.taskId = taskId;
  }

  @Override
  public String update() {
    this.populate();
    return super.update();
  }

  /*
   * Create
   */
  @Override
  public String persist() {
    this.populate();
    return super.persist();
  }

  /**
   * The row stays: status becomes DELETED, update saves it, and navigation goes to the admin task
   * list.
   */
  @Override
  public String remove() {

    this.populate();
    this.getInstance().setStatus(Status.FormStatus.DELETED.toString());
    super.update();
    return "/secure/admin/TaskList.seam";
  }

  public void populate() {
    
    if (!isManaged()) {
      this.getInstance().setCreateDate(new Date());
      this.getInstance().setCreatedBy(Identity.instance().getCredentials().getUsername());
      this.getInstance().setStatus(Status.FormStatus.ACTIVE.toString());
    }
    else
    {
      this.getInstance().setUpdateDate(new Date());
      this.getInstance().setUpdatedBy(Identity.instance().getCredentials().getUsername());
    }

  }

}
