package SpaceInvaders.GameplayObjects.Enemigos;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Dimension;

public class SistemaSpawn
{
  private EstadoJugar partida;

  private int oleadaActual;
  private int duracionOleada;
  private Dimension screenSize;


  //Generación de enemigos tipo A
  //Número total de enemigos tipo A a spawnear por oleada
  private int totalEnemigosA;
  //Número de enemigos tipo A del spawn actual
  private int enemigosCreadosA;
  //Instante en milisegundos del último spawn de enemigo tipo A
  private long ultimoSpawnA;
  //Número de milisegundos totales a esperar entre spawn
  private long tiempoEntreSpawnA;


  //Generación de enemigos tipo B
  //Número total de enemigos tipo B a spawnear por oleada
  private int totalEnemigosB;
  //Número de enemigos tipo B del spawn actual
  private int enemigosCreadosB;
  //Instante en milisegundos del último spawn de enemigo tipo B
  private long ultimoSpawnB;
  //Número de milisegundos totales a esperar entre spawn
  private long tiempoEntreSpawnB;


  //Generación de enemigos tipo C
  //Número total de enemigos tipo C a spawnear por oleada
  private int totalEnemigosC;
  //Número de enemigos tipo C del spawn actual
  private int enemigosCreadosC;
  //Instante en milisegundos del último spawn de enemigo tipo C
  private long ultimoSpawnC;
  //Número de milisegundos totales a esperar entre spawn
  private long tiempoEntreSpawnC;



  public SistemaSpawn(EstadoJugar partida)
  {
    this.partida = partida;
    screenSize = partida.getDimensionPantalla();

    // Waves start at 1, so every total computed below is at least 2 and the divisions never divide
    // by zero.
    oleadaActual = 1;
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("sistemaSpawn", "duracionOleada");
    duracionOleada = Integer.parseInt(s);

    // Each wave sets its per-type totals and intervals here.
    iniciarOleada();
  }



  /**
   * At most one enemy of each type is created per call.
   */
  public void update()
  {
    spawnEnemigoA();
    spawnEnemigoB();
    spawnEnemigoC();
  }



  //Inicializa todas las variables necesarias para cada tipo de enemigo
  private void iniciarOleada()
  {
    //Enemigo tipo A
    enemigosCreadosA = 0;
    // Resetting to 0 makes the first enemy of each type appear on the first update of every wave.
    ultimoSpawnA = 0;
    totalEnemigosA = 10 * oleadaActual;
    // Integer division spreads the spawns across duracionOleada. With 30000 ms in wave 1: A gives
    // 10 enemies every 3000 ms, B gives 7 every 4285 ms, and C gives 2 every 15000 ms.
    tiempoEntreSpawnA = duracionOleada/totalEnemigosA;


    //Enemigo tipo B
    enemigosCreadosB = 0;
    ultimoSpawnB = 0;
    totalEnemigosB = 5 + (2 * oleadaActual);
    tiempoEntreSpawnB = duracionOleada/totalEnemigosB;


    //Enemigo tipo C
    enemigosCreadosC = 0;
    ultimoSpawnC = 0;
    totalEnemigosC = 2 * oleadaActual;
    tiempoEntreSpawnC = duracionOleada/totalEnemigosC;
  }



  public void nuevaOleda()
  {
    // The counter is incremented before iniciarOleada, so the totals grow with each wave.
    oleadaActual++;
    iniciarOleada();
  }




  //Crea un enemigo cada x milisegundos
  private void spawnEnemigoA()
  {
    //Todos los enemigos ya fueron creados
    if(enemigosCreadosA >= totalEnemigosA)
      return;

    if(System.currentTimeMillis() - ultimoSpawnA > tiempoEntreSpawnA)
    {
      // The coordinates passed here are overwritten by setPosicionInicial in the Enemigo
      // constructor.
      EnemigoA e = new EnemigoA(0, 0, partida);
      partida.addEnemigo(e);
      ultimoSpawnA = System.currentTimeMillis();
      enemigosCreadosA++;
    }
  }



  //Crea un enemigo cada x milisegundos
  private void spawnEnemigoB()
  {
    //Todos los enemigos ya fueron creados
    if(enemigosCreadosB >= totalEnemigosB)
      return;

    if(System.currentTimeMillis() - ultimoSpawnB > tiempoEntreSpawnB)
    {
      EnemigoB e = new EnemigoB(0, 0, partida);
      partida.addEnemigo(e);
      ultimoSpawnB = System.currentTimeMillis();
      enemigosCreadosB++;
    }
  }



  //Crea un enemigo cada x milisegundos
  private void spawnEnemigoC()
  {
    //Todos los enemigos ya fueron creados
    if(enemigosCreadosC >= totalEnemigosC)
      return;

    if(System.currentTimeMillis() - ultimoSpawnC > tiempoEntreSpawnC)
    {
      EnemigoC e = new EnemigoC(0, 0, partida);
      partida.addEnemigo(e);
      ultimoSpawnC = System.currentTimeMillis();
      enemigosCreadosC++;
    }
  }



  //Comprueba si se ha llegado al final de la oleada: todos los enemigos han sido spawneados
  public boolean finOleada()
  {
    // This only means everything has been created. Enemies may still be alive on screen.
    if(enemigosCreadosA == totalEnemigosA && enemigosCreadosB == totalEnemigosB &&
       enemigosCreadosC == totalEnemigosC)
      return true;

    return false;
  }
}
