/*
 * Seam query over TemplateTask entities whose finder methods each replace the query text with one
 * for a given template and then read the results, so the last query set stays on the instance. Ids
 * are written into the query text. The parent-child finders fetch every ACTIVE task of a template
 * and filter in memory on the parents' order or id; getCreateTemplateTask persists a new row
 * through the injected TemplateTaskHome when none exists.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Role;
import com.symetia.whisper.model.Task;
import com.symetia.whisper.model.Template;
import com.symetia.whisper.model.TemplateTask;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("templateTaskList")
public class TemplateTaskList extends EntityQuery<TemplateTask> {

    @In(create=true)
    private TemplateTaskHome templateTaskHome;

    private static final long serialVersionUID = 4389729714848288758L;

    public TemplateTaskList() {
        setEjbql("select templateTask from TemplateTask templateTask");

    }

    /**
     * Candidates for parents of tt: ACTIVE tasks of the template other than tt, leaving out those
     * whose task is dynamic, in priority order.
     */
    public List<TemplateTask> getActiveTemplateTasksForTemplate(Long templateId, TemplateTask tt) {
        this.setEjbql(
                "select templateTask from TemplateTask templateTask where templateTask.status = 'ACTIVE' " + 
                "and templateTask.template.id = " + 
                templateId + " and templateTask.id != " + tt.getId() 
                + " and templateTask.task.dynamic != true order by templateTask.defaultPriorityOrder");
        return this.getResultList();
    }
    
    /**
     * Finds a DELETED row for this template and task so it can be reused; otherwise returns a new,
     * unsaved TemplateTask with no fields set.
     */
    public TemplateTask getTemplateTaskForTemplateAndTask(Long templateId, Task t) {
        this.setEjbql("select templateTask from TemplateTask templateTask where templateTask.template.id = " + templateId + 
                " and templateTask.status = 'DELETED' " +
                "and templateTask.task.id = " + t.getId() );
        if(this.getResultList().size() > 0)
            return this.getResultList().get(0);
        else
            return new TemplateTask();
    }

    /**
     * All ACTIVE, non-dynamic tasks of the template in defaultPriorityOrder; populateOrder walks
     * this list.
     */
    public List<TemplateTask> getActiveTemplateTasksForTemplate(Long templateId) {
        this.setEjbql(
                "select templateTask from TemplateTask templateTask where templateTask.status = 'ACTIVE' " + 
                "and templateTask.template.id = " + 
                templateId + " and templateTask.task.dynamic != true order by templateTask.defaultPriorityOrder");
        return this.getResultList();
    }
    
    /**
     * Children at one level: ACTIVE tasks of the template, dynamic ones included, with a parent
     * whose defaultPriorityOrder equals order. A task with two parents at that level is added
     * twice, and populateOrder then only sets the same value again.
     */
    public List<TemplateTask> getTemplateTaskChildren(Long templateId, int order)
    {
        this.setEjbql("select templateTask from TemplateTask templateTask where templateTask.status = 'ACTIVE' " +
                "and templateTask.template.id = " + templateId );
        
        List<TemplateTask> ret = new ArrayList<TemplateTask>();

        for(TemplateTask tt : this.getResultList()) {
            if (tt != null && tt.getParentTemplateTasks() != null) {
                for (TemplateTask t : tt.getParentTemplateTasks()) {

                    if (t.getDefaultPriorityOrder() == order)
                        ret.add(tt);
                }
            }
        }

        return ret;
    }

    /**
     * Same scan as getTemplateTaskChildren, matching parents by id instead of level.
     */
    public List<TemplateTask> getTemplateTaskChildrenByTemplateTaskId(Long templateId, Long templateTaskId)
    {
        this.setEjbql("select templateTask from TemplateTask templateTask where templateTask.status = 'ACTIVE' " +
                "and templateTask.template.id = " + templateId );
        
        List<TemplateTask> ret = new ArrayList<TemplateTask>();

        for(TemplateTask tt : this.getResultList()) {
            if (tt != null && tt.getParentTemplateTasks() != null) {
                for (TemplateTask t : tt.getParentTemplateTasks()) {

                    if (t.getId().longValue() == templateTaskId.longValue())
                        ret.add(tt);
                }
            }
        }

        return ret;
    }

    /**
     * Looks up a row for this task and template of any status and returns the first one found,
     * even one marked DELETED. Otherwise it builds a new one with the given order, parents and
     * role and the task's default duration; persist then sets it ACTIVE with creation data.
     */
    public TemplateTask getCreateTemplateTask(Task task, Template template,
            Role role, Integer defaultPriorityOrder, List<TemplateTask> parentTemplateTasks) {
        
        this.setEjbql("select templateTask from TemplateTask templateTask " + 
        		" where templateTask.task.id = " + task.getId() + " and templateTask.template.id = " + template.getId());
        if(this.getResultCount() > 0) {
            return this.getResultList().get(0);
        }

        //No template task so create one
        
        templateTaskHome.setInstance(new TemplateTask());
        templateTaskHome.getInstance().setTask(task);
        templateTaskHome.getInstance().setTemplate(template);
        templateTaskHome.getInstance().setDefaultPriorityOrder(defaultPriorityOrder);
        templateTaskHome.getInstance().setDuration(task.getDefaultDuration());
        templateTaskHome.getInstance().setParentTemplateTasks(parentTemplateTasks);
        templateTaskHome.getInstance().setRole(role);

        templateTaskHome.persist();
        
        return templateTaskHome.getInstance();       
    }
    
}
