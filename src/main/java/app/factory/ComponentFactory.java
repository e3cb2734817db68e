package app.factory;

import base.ComponentFactoryBase;
import component.Component;
import impl.DefaultComponent;

public class ComponentFactory extends ComponentFactoryBase {

    /**
     * Every call builds a new DefaultComponent; nothing is cached.
     */
    @Override
    public final Component createComponent() {
        return new DefaultComponent();
    }
}
