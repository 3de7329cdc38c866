// Stand-in for Minecraft's Item; the item registry (class_7923) names each one.
package net.minecraft;

public class class_1792 {
}
