/*
 * Entry point of the mod. Unless the disable flag is set, it registers the server config, the
 * network payload registration listener and the server-side waystone interaction handler, and it
 * runs client setup only on the physical client.
 */
package com.garvenia.a2w;

import com.garvenia.a2w.client.WAClient;
import com.garvenia.a2w.network.WANetwork;
import com.garvenia.a2w.server.WaystoneInteractionHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(WA.MOD_ID)
public class A2W {
    public A2W(IEventBus modBus, ModContainer container, Dist dist) {
        // Returning here leaves the config, networking and handlers unregistered, which is why the
        // mixins check the same flag themselves.
        if (WA.DISABLED) {
            return;
        }

        container.registerConfig(ModConfig.Type.SERVER, WAConfig.SPEC);

        modBus.addListener(WANetwork::register);

        NeoForge.EVENT_BUS.register(new WaystoneInteractionHandler());

        if (dist == Dist.CLIENT) {
            WAClient.init(modBus);
        }
    }
}
