// Stand-in for FML's FMLPreInitializationEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent extends FMLEvent {
    private final File configDir;
    private final String modid;

    /** Host: the config folder (<world>/config) and the mod being pre-initialised. */
    public FMLPreInitializationEvent(File configDir, String modid) {
        this.configDir = configDir;
        this.modid = modid;
    }

    /** <config>/<modid>.cfg */
    public File getSuggestedConfigurationFile() { return new File(configDir, modid + ".cfg"); }

    public File getModConfigurationDirectory() { return configDir; }
}
