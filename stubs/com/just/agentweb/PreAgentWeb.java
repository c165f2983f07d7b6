// Stand-in for AgentWeb's built web page: ready() applies the settings, go(url) loads the page.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private final AbsAgentWebSettings settings;

    PreAgentWeb(AgentWeb agentWeb, AbsAgentWebSettings settings) {
        this.agentWeb = agentWeb;
        this.settings = settings;
    }

    public PreAgentWeb ready() {
        if (settings != null) settings.bindAgentWebSupport(agentWeb);
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }
}
