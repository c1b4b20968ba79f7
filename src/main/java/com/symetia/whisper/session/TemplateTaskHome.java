/*
 * Conversation-scoped home for one TemplateTask, used by TemplateFacade and TemplateTaskList:
 * callers set the instance, then call persist, update or remove. Each write first runs populate,
 * which sets creation date, creator and ACTIVE status on an unmanaged instance, or update date and
 * updater on a managed one, from the logged-in username.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.TemplateTask;
import com.symetia.whisper.model.helper.Status;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.FlushModeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;

@Name("templateTaskHome")
@Scope(ScopeType.CONVERSATION)
public class TemplateTaskHome extends EntityHome<TemplateTask> {

    private static final long serialVersionUID = -6695958491744820272L;
    
    @In(create=true)
    private TemplateTaskList templateTaskList;
    
    @RequestParameter
    private Long templateTaskId;

    /**
     * A templateTaskId request parameter overrides any id set on the home.
     */
    @Override
    public Object getId() {
        if (templateTaskId == null) {
            return super.getId();
        }
        else {
            return templateTaskId;
        }
    }

    /**
     * In manual flush mode, entity changes reach the database only when the persistence context is
     * flushed, which EntityHome's persist and update do.
     */
    @Begin(join=true, flushMode=FlushModeType.MANUAL)
    public void create() {        
        super.create();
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
     * The row stays: populate sets the update fields, the status becomes DELETED, and update saves
     * it.
     */
    @Override
    public String remove() {
        
        this.populate();
        this.getInstance().setStatus(Status.FormStatus.DELETED.toString());
        return super.update();
    }

    public Long getTemplateTaskId() {
        return templateTaskId;
    }

    public void setTemplateTaskId(Long templateTaskId) {
        this.templateTaskId = templateTaskId;
    }

    public boolean wire() {

        return true;
    }

    public void populate() {

        // Because persist also passes through here, every newly created template task starts
        // ACTIVE, whatever status the caller set.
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

    public void setTemplateTaskList(TemplateTaskList templateTaskList) {
        this.templateTaskList = templateTaskList;
    }

    public TemplateTaskList getTemplateTaskList() {
        return templateTaskList;
    }
    

}
