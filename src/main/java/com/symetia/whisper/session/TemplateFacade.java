/*
 * Conversation-scoped facade for editing one template and its template tasks. Template reads and
 * writes go through TemplateHome, and each template-task write loads the entity into the shared
 * TemplateTaskHome with setInstance and then calls update, persist or remove there. Template tasks
 * form a dependency graph through their parent lists, and populateOrder turns that graph into
 * levels stored in defaultPriorityOrder; deleting a task, adding a parent and
 * updateOrderTemplateTask all recompute it. The task and templateTask fields hold selections made
 * before addTemplateTask and addTemplateTaskParent are called.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Task;
import com.symetia.whisper.model.Template;
import com.symetia.whisper.model.TemplateTask;
import com.symetia.whisper.model.helper.Status;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.faces.FacesMessages;

@Name("templateFacade")
@Scope(ScopeType.CONVERSATION)
public class TemplateFacade implements Serializable {

  private static final long serialVersionUID = -8318157540755423522L;

  @In(create=true)
  private TemplateTaskList templateTaskList;

  @In(create=true)
  private TemplateTaskHome templateTaskHome;

  @In(create=true)
  private TemplateHome templateHome;

  @In(create=true)
  private TaskList taskList;

  @In(create=true)
  private RoleList roleList;
  
  @In(create=true)
  private FacesMessages facesMessages;

  /**
   * Task picked for addTemplateTask; its default duration and role are copied into the template
   * task.
   */
  Task task = new Task();
  /**
   * Parent picked for addTemplateTaskParent; cleared after each use.
   */
  TemplateTask templateTask;

  /**
   * Exposes the template being edited under the context name "template", created on first
   * reference.
   */
  @Factory(autoCreate = true, value = "template")
  public Template getTemplate() {
    return templateHome.getInstance();
  }

  public TemplateHome getTemplateHome() {
    return templateHome;
  }

  public String update() {
    templateHome.update();
    return "/secure/templates/template.seam";
  }

  public String persist() {
    templateHome.persist();
    return "/secure/templates/templateList.seam";
  }

  public String remove() {
    templateHome.remove();
    return "/secure/templates/templateList.seam";
  }

  /****************Template Task Methods******************/

  public TemplateTaskList getTemplateTaskList() {
    return templateTaskList;
  }

  public void setTemplateTaskList(TemplateTaskList templateTaskList) {
    this.templateTaskList = templateTaskList;

  }

  public TemplateTaskHome getTemplateTaskHome() {
    return templateTaskHome;
  }

  public void setTemplateTaskHome(TemplateTaskHome templateTaskHome) {
    this.templateTaskHome = templateTaskHome;
  }

  /**
   * Candidates for new parents of tt: active, non-dynamic tasks of the current template other than
   * tt, minus the parents tt already has. Removal relies on Set.contains, so it follows
   * TemplateTask's equals and hashCode, and the HashSet drops the priority order of the query.
   */
  public Set<TemplateTask> getActiveTemplateTasks(TemplateTask tt) {
    Set<TemplateTask> ret = new HashSet<TemplateTask>();
    ret.addAll(this.getTemplateTaskList().getActiveTemplateTasksForTemplate(this.getTemplateHome().getInstance().getId(), tt));
    
    if(tt.getParentTemplateTasks() != null) {
      for(TemplateTask t : tt.getParentTemplateTasks()) {
        if(ret.contains(t))
          ret.remove(t);
      }
    }

    return ret;
  }
  
  @Begin(join = true)
  public List<TemplateTask> getActiveTemplateTasks() {
    return this.getTemplateTaskList().getActiveTemplateTasksForTemplate(this.getTemplateHome().getInstance().getId());
  }

  public void deleteTemplateTask(TemplateTask tTask) {
    
    // Every active task that lists tTask as a parent, matched by id, loses it from its parent list
    // and is saved.
    for(TemplateTask tt : getActiveTemplateTasks()) {
      if(tt.getParentTemplateTasks() != null && !tt.getParentTemplateTasks().isEmpty())
      {
        List<TemplateTask> ttlist = new ArrayList<TemplateTask>();
        // The parent list is copied so that removing from the live list inside the loop does not
        // change the list being iterated.
        ttlist.addAll(tt.getParentTemplateTasks());
        for(TemplateTask parenttt : ttlist) {
          if(parenttt.getId().longValue() == tTask.getId().longValue()) {
            tt.getParentTemplateTasks().remove(tTask);
            templateTaskHome.setInstance(tt);
            templateTaskHome.update();
          }          
        }
      }
    }
    
    // TemplateTaskHome.remove marks the task DELETED with an update rather than deleting the row;
    // the cleared template link is saved with it.
    tTask.setTemplate(null);
    templateTaskHome.setInstance(tTask);
    templateTaskHome.remove();
    populateOrder();

  }

  public void updateOrderTemplateTask(TemplateTask templateTask) {

    templateTaskHome.setInstance(templateTask);
    templateTaskHome.update();

    populateOrder();

  }

  public void updateTemplateTask(TemplateTask templateTask) {
    
    templateTaskHome.setInstance(templateTask);
    templateTaskHome.update();
    
  }

  /**
   * Precondition: setTemplateTask has chosen the parent. It is appended to the child's parents,
   * creating the list when null, and the field is reset to null afterwards, so each call needs a
   * fresh selection.
   */
  public void addTemplateTaskParent(TemplateTask child) {

    if (child.getParentTemplateTasks() != null)
    {
      child.getParentTemplateTasks().add(templateTask);
    }
    else
    {
      List<TemplateTask> templist = new ArrayList<TemplateTask>();
      templist.add(templateTask);
      child.setParentTemplateTasks(templist);
    }

    this.getTemplateTaskHome().setInstance(child);
    this.getTemplateTaskHome().update();
    templateTask = null;

    populateOrder();
  }

  public void updateTemplateTaskRole(TemplateTask templateTask) {

    this.getTemplateTaskHome().setInstance(templateTask);
    this.getTemplateTaskHome().update();

  }

  public void activateTemplateTask(TemplateTask templateTask) {
    
    templateTask.setStatus(Status.FormStatus.ACTIVE.toString());

    this.getTemplateTaskHome().setInstance(templateTask);
    this.getTemplateTaskHome().update();

  }


  /************Template Methods**************/

  public List<Project> getProjects()
  {
    return templateHome.getInstance().getProjects();
  }

  public List<TemplateTask> getTemplateTasks()
  {
    return templateHome.getInstance().getTemplateTasks();
  }

  public List<Task> getActiveTaskList() {
    return taskList.getActiveTaskList();
  }

  public Task getTask() {
    return task;
  }

  public void setTask(Task task) {
    this.task = task;
  }
  
  /**
   * Reuses a DELETED template task for this template and task if one exists, otherwise starts a
   * new one. It is persisted when new and updated when already managed, and starts at priority
   * order 1 without recomputing the order of the others.
   */
  public void addTemplateTask() {
    TemplateTask templateTask = this.templateTaskList.getTemplateTaskForTemplateAndTask(this.templateHome.getInstance().getId(), task);
    templateTask.setTask(task);
    templateTask.setStatus(Status.FormStatus.ACTIVE.toString());
    templateTask.setTemplate(templateHome.getInstance());
    templateTask.setDuration(task.getDefaultDuration());
    templateTask.setRole(task.getRole());
    templateTask.setDefaultPriorityOrder(1);
    
    templateTaskHome.setInstance(templateTask);
    if(templateTaskHome.isManaged())
      templateTaskHome.update();
    else
      templateTaskHome.persist();
  }

  public RoleList getRoleList() {
    return roleList;
  }

  public void setRoleList(RoleList roleList) {
    this.roleList = roleList;
  }

  
  /*****************Order Methods*****************/

  private void populateOrder() {
    
    // Levels start at 1 for tasks without parents, and a task gets one more than a parent already
    // placed. Example: A has no parents, B's parent is A, C's parent is B; the second loop gives A
    // 1, pass one finds B under level 1 and sets 2, pass two finds C and sets 3. A task with
    // parents at levels 1 and 2 is set to 2, then 3. There are as many passes as active tasks,
    // which caps the deepest level.
    List<TemplateTask> activeList = this.getActiveTemplateTasks();

    //Have to reset the whole list to 0
    for(TemplateTask tt : activeList) {
      // Clearing every order first keeps old levels from matching in getTemplateTaskChildren.
      tt.setDefaultPriorityOrder(0);
      templateTaskHome.setInstance(tt);
      templateTaskHome.update();
    }

    //Now Populate the order
    for(TemplateTask tt : activeList) {      
      if(tt.getParentTemplateTasks() == null 
              || tt.getParentTemplateTasks().size() == 0) {
        tt.setDefaultPriorityOrder(1);
        templateTaskHome.setInstance(tt);
        templateTaskHome.update();

      }
    }

    int currentPos = 1;
    for(TemplateTask tt : activeList)
    {      
      // The loop variable only supplies the template id; each pass places the children of level
      // currentPos, and these children include dynamic tasks, which activeList leaves out.
      List<TemplateTask> tsk = templateTaskList.getTemplateTaskChildren(tt.getTemplate().getId(), currentPos);    
      currentPos++;
      
      for(TemplateTask ttsk : tsk) {
        ttsk.setDefaultPriorityOrder(currentPos);
        templateTaskHome.setInstance(ttsk);
        templateTaskHome.update();
      }
    }
  }

  public TemplateTask getTemplateTask() {
    return templateTask;
  }

  public void setTemplateTask(TemplateTask templateTask) {
    this.templateTask = templateTask;
  }
  
  /**
   * Never returns null, so views can iterate the result directly.
   */
  public List<TemplateTask> getParents(TemplateTask templateTask){
    if(templateTask.getParentTemplateTasks() != null)
      return templateTask.getParentTemplateTasks();
    else
      return new ArrayList<TemplateTask>();
  }

    public void setFacesMessages(FacesMessages facesMessages) {
        this.facesMessages = facesMessages;
    }

    public FacesMessages getFacesMessages() {
        return facesMessages;
    }
}
