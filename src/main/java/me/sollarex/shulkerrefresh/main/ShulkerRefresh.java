/*
 * Main plugin class: on enable it records itself as the static instance, registers two event
 * listeners and the srgive command executor, and writes the default config. It holds a static list
 * of regenerating shulkers that other classes reach through static accessors. On disable it calls
 * generateShulker on each listed entry.
 */
package me.sollarex.shulkerrefresh.main;

import java.util.ArrayList;
import java.util.List;

import me.sollarex.shulkerrefresh.command.ShulkerShellGiveCommand;
import me.sollarex.shulkerrefresh.entity.RegeneratingShulker;
import me.sollarex.shulkerrefresh.listeners.NormalShulkerDeathListener;
import me.sollarex.shulkerrefresh.listeners.RegenerableShulkerSpawnItemUseListener;

import org.bukkit.plugin.java.JavaPlugin;

public class ShulkerRefresh extends JavaPlugin {

    private static ShulkerRefresh instance;
    private static List<RegeneratingShulker> shulkers = new ArrayList<>();

    @Override
    public void onEnable(){
        // Assigned first so that the listeners and command created below, and anything they run,
        // can already reach the plugin through getInstance.
        instance = this;

        //listeners
        getServer().getPluginManager().registerEvents(new NormalShulkerDeathListener(), instance);
        getServer().getPluginManager().registerEvents(new RegenerableShulkerSpawnItemUseListener(), instance);

        //commands
        getCommand("srgive").setExecutor(new ShulkerShellGiveCommand());

        saveDefaultConfig();
    }

    @Override
    public void onDisable(){
        //regenerate all shulkers
        for(RegeneratingShulker shulker : shulkers){
            // Regenerates each listed shulker at shutdown, before the in-memory list is lost.
            shulker.generateShulker();
        }
    }

    public static ShulkerRefresh getInstance(){
        return instance;
    }

    public static List<RegeneratingShulker> getShulkers() {
        return shulkers;
    }

    /**
     * Replaces the list reference itself, so a list obtained earlier from getShulkers is no longer
     * the one onDisable iterates.
     */
    public static void setShulkers(List<RegeneratingShulker> s){
        shulkers = s;
    }
}
