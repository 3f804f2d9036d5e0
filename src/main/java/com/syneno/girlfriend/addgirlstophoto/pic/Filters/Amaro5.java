package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

// Edicion solo crea instancias de esta clase; no tiene comportamiento.
public class Amaro5 { }
